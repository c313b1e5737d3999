/*
 * Sealed banner visibility states; unlike Hidden and Shown, Showing carries whether the mail
 * animation should run.
 */
package org.belrelix.wtplant.app.view.subscription.widget

sealed class SubscriptionBannerWidgetStateUi {
    data object Hidden : SubscriptionBannerWidgetStateUi()
    data object Shown : SubscriptionBannerWidgetStateUi()
    data class Showing(val runMailAnimation: Boolean) : SubscriptionBannerWidgetStateUi()
}
