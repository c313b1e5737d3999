package org.belrelix.wtplant.html.banner.ui

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.html.banner.model.WebViewInjectData
import org.belrelix.wtplant.html.banner.ui.model.HtmlBannerEvent

interface HtmlBannerViewModelFacade {
    /**
     * Nullable, so consumers must handle a state that holds no event.
     */
    val bannerState: StateFlow<HtmlBannerEvent?>
    val bannerEvents: SharedFlow<HtmlBannerEvent>

    fun loadBannerUrl(url: String)
    fun onInjectDataUpdated(data: WebViewInjectData)
}
