package org.belrelix.wtplant.html.banner.ui.model

/**
 * Where the banner page is: nothing asked yet, loading, ready to show, or failed to load.
 */
sealed class HtmlBannerState {
    data object Idle : HtmlBannerState()
    data object Loading : HtmlBannerState()
    data object Ready : HtmlBannerState()
    data object Error : HtmlBannerState()
}
