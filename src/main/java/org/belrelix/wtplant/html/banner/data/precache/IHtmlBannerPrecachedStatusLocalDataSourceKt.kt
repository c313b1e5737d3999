/*
 * Type-named factory that hands out the soft-referenced shared instance instead of building a new
 * data source each call.
 */
@file:JvmName("IHtmlBannerPrecachedStatusLocalDataSourceKt")

package org.belrelix.wtplant.html.banner.data.precache

import android.content.Context

fun HtmlBannerPrecachedStatusLocalDataSource(
    context: Context
): IHtmlBannerPrecachedStatusLocalDataSource {
    return HtmlBannerPrecachedStatusLocalDataSourceImpl.getInstance(context)
}
