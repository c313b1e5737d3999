package org.belrelix.wtplant.html.banner.ui

import kl.j1_2
import kl.v1_2
import org.belrelix.wtplant.html.banner.model.WebViewInjectData
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerEvent

interface HtmlBannerViewModelFacade {
    /**
     * Nullable, so consumers must handle a state that holds no event.
     */
    val bannerState: v1_2<HtmlBannerEvent?>
    val bannerEvents: j1_2<HtmlBannerEvent>

    fun loadBannerUrl(url: String)
    fun onInjectDataUpdated(data: WebViewInjectData)
}
