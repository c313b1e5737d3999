/*
 * Contract for reading and saving banner URLs keyed by type string, where an unknown type reads as
 * null.
 */
package org.belrelix.wtplant.app.data.datasources.local.html_banners

interface IHtmlBannersLocalDataSource {
    suspend fun getBannerUrl(type: String): String?
    suspend fun getSavedBanners(): Map<String, String>
    suspend fun saveBannerUrl(type: String, url: String)
}
