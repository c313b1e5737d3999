/*
 * Declares the HTML banner storage: the config fetched as a Result, a URL saved per banner type, a
 * debug-info switch, and bookkeeping of which banner URLs are precached.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannersConfig

interface IHtmlBannersRepository {
    suspend fun getConfig(): Result<HtmlBannersConfig>
    suspend fun saveBannerUrl(type: String, url: String)
    suspend fun getBannerUrl(type: String): String?
    suspend fun getSavedBanners(): Map<String, String>
    suspend fun setDebugInfoEnabled(enabled: Boolean)
    suspend fun getDebugInfoEnabled(): Boolean
    fun precacheBannersUrls()
    fun isBannerPrecached(url: String): Boolean
    /**
     * Each URL maps to a Boolean, matching the flag that setBannerPrecached sets.
     */
    fun getAllUrlsForPrecache(): Map<String, Boolean>
    fun setBannerPrecached(url: String, isPrecached: Boolean)
    fun clearPrecache()
}
