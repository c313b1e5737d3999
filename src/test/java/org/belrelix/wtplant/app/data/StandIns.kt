package org.belrelix.wtplant.app.data

import org.belrelix.wtplant.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.koin.dsl.module

/**
 * What the data repositories take from other areas whose implementations are not on main yet: the
 * HTML banners work data source (its worker, PrecacheBannerWebViewWorker, waits for the HTML banner
 * web view). The stand-in is the smallest thing that behaves as the real one does on a device:
 * nothing to pre-cache.
 */
val standInsModule = module {
    single<IHtmlBannersWorkDataSource> {
        object : IHtmlBannersWorkDataSource {
            override fun precacheBannersUrls() = Unit
        }
    }
}
