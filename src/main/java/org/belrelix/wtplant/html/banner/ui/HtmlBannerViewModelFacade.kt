package org.belrelix.wtplant.html.banner.ui

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.html.banner.model.WebViewInjectData
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerEvent
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerState

interface HtmlBannerViewModelFacade {
    /**
     * Idle until a URL is loaded, then Loading, and Ready or Error.
     */
    val bannerState: StateFlow<HtmlBannerState>
    val bannerEvents: SharedFlow<HtmlBannerEvent>

    fun loadBannerUrl(url: String)
    fun onInjectDataUpdated(data: WebViewInjectData)
}
