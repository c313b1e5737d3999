package org.belrelix.wtplant.app.data.datasources.work

interface IHtmlBannersWorkDataSource {
    /**
     * Queues the loading of the saved banner pages, so the paywall opens from the WebView cache.
     */
    fun precacheBannersUrls()
}
