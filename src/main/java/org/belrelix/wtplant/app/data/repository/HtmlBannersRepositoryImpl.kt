/*
 * Routes each banner operation straight to one of five injected data sources and adds no logic or
 * state of its own. The banner config is fetched through the remote source. Banner URLs keyed by
 * type go to the local store, and the debug flag goes to prefs. Precaching is handed to the work
 * data source. Per-URL precached flags are read and written through the precache status store.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.html_banners.IHtmlBannersLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IHtmlBannersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.html_banner.HtmlBannersConfig
import org.belrelix.wtplant.app.data.datasources.remote.html_banners.IHtmlBannersConfigRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.belrelix.wtplant.app.repository.IHtmlBannersRepository
import org.belrelix.wtplant.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource

class HtmlBannersRepositoryImpl(
    private val remoteDataSource: IHtmlBannersConfigRemoteDataSource,
    private val localDataSource: IHtmlBannersLocalDataSource,
    private val prefsDataSource: IHtmlBannersPrefsDataSource,
    private val workDataSource: IHtmlBannersWorkDataSource,
    private val precachedStatusLocalDataSource: IHtmlBannerPrecachedStatusLocalDataSource
) : IHtmlBannersRepository {

    /**
     * The Result from the remote source is returned unchanged, so success and failure handling is
     * left to the caller.
     */
    override suspend fun getConfig(): Result<HtmlBannersConfig> {
        return remoteDataSource.getConfig()
    }

    override suspend fun saveBannerUrl(type: String, url: String) {
        localDataSource.saveBannerUrl(type, url)
    }

    override suspend fun getBannerUrl(type: String): String? {
        return localDataSource.getBannerUrl(type)
    }

    override suspend fun getSavedBanners(): Map<String, String> {
        return localDataSource.getSavedBanners()
    }

    override suspend fun setDebugInfoEnabled(enabled: Boolean) {
        prefsDataSource.setDebugInfoEnabled(enabled)
    }

    override suspend fun getDebugInfoEnabled(): Boolean {
        return prefsDataSource.getDebugInfoEnabled()
    }

    /**
     * This is not suspending and only delegates to the work data source, so the caller does not
     * wait on the precaching itself.
     */
    override fun precacheBannersUrls() {
        workDataSource.precacheBannersUrls()
    }

    override fun isBannerPrecached(url: String): Boolean {
        return precachedStatusLocalDataSource.isPrecached(url)
    }

    /**
     * It reads the same status store that setBannerPrecached writes and clearPrecache empties, so
     * the map reflects those calls.
     */
    override fun getAllUrlsForPrecache(): Map<String, Boolean> {
        return precachedStatusLocalDataSource.getAll()
    }

    override fun setBannerPrecached(url: String, isPrecached: Boolean) {
        precachedStatusLocalDataSource.setPrecached(url, isPrecached)
    }

    override fun clearPrecache() {
        precachedStatusLocalDataSource.clear()
    }
}
