/*
 * Keeps one precached flag per URL in private SharedPreferences, using the URL itself as the key.
 * URLs stored as false are the ones still waiting for precache, and setPrecached updates them. A
 * single instance is shared through a soft reference.
 */
package org.belrelix.wtplant.html.banner.data.precache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.lang.ref.SoftReference

internal class HtmlBannerPrecachedStatusLocalDataSourceImpl(context: Context) :
    IHtmlBannerPrecachedStatusLocalDataSource {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getAll(): Map<String, Boolean> =
        prefs.all.mapValues { it.value?.toString()?.toBoolean() ?: false }.toSortedMap()

    override fun getUrlsForPrecache(): Set<String> =
        getAll().filterValues { !it }.keys

    override fun isPrecached(url: String): Boolean = prefs.getBoolean(url, false)

    override fun setPrecached(url: String, isPrecached: Boolean) =
        prefs.edit { putBoolean(url, isPrecached) }

    override fun clear() = prefs.edit { clear() }

    companion object {
        private const val PREFS_NAME: String = "PrecachedBannerStatus"
        /**
         * If memory pressure clears this reference, getInstance builds a fresh instance over the
         * same preferences file.
         */
        private var instance = SoftReference<HtmlBannerPrecachedStatusLocalDataSourceImpl>(null)

        @Synchronized
        fun getInstance(context: Context): IHtmlBannerPrecachedStatusLocalDataSource {
            return instance.get() ?: HtmlBannerPrecachedStatusLocalDataSourceImpl(context)
                .also { instance = SoftReference(it) }
        }
    }
}
