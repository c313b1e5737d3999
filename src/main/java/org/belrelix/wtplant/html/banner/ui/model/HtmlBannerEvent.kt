/*
 * Events a banner sends to its host. Each wraps one model value: system bar data to apply,
 * injected data to update, or a callback action to carry out.
 */
package org.belrelix.wtplant.html.banner.ui.model

import org.belrelix.wtplant.html.banner.model.WebViewCallbackAction
import org.belrelix.wtplant.html.banner.model.WebViewInjectData
import org.belrelix.wtplant.html.banner.model.WebViewSystemBarsData

sealed class HtmlBannerEvent {
    data class UpdateSystemBars(val data: WebViewSystemBarsData) : HtmlBannerEvent()
    data class UpdateInjectData(val data: WebViewInjectData) : HtmlBannerEvent()
    data class Action(val action: WebViewCallbackAction) : HtmlBannerEvent()
}
