/*
 * Groups subscription and in-app product options into one payload implementing WebViewInjectData.
 */
package org.belrelix.wtplant.html.banner.model

data class InjectData(
    val subscriptions: List<InjectDataOption>,
    val inapps: List<InjectDataOption>,
) : WebViewInjectData
