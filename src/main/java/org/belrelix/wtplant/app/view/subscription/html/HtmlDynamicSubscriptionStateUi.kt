/*
 * Sealed state hierarchy with Idle and Error singletons plus a BannerContent case holding a URL.
 */
package org.belrelix.wtplant.app.view.subscription.html

sealed class HtmlDynamicSubscriptionStateUi {
    data object Idle : HtmlDynamicSubscriptionStateUi()
    data class BannerContent(val url: String) : HtmlDynamicSubscriptionStateUi()
    data object Error : HtmlDynamicSubscriptionStateUi()
}
