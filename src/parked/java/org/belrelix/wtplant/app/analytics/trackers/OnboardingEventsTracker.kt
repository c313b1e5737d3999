/*
 * Forwards onboarding and paywall callbacks to IEventTracker as event objects, converting each
 * BannerSubscription to a three-digit id string first. The same conversion feeds the view, close
 * and purchase events, so one banner is reported under one id throughout.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.app.analytics.IEventTracker
import org.belrelix.wtplant.app.analytics.model.event.CloseButtonClickedEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingFeatureViewEvent
import org.belrelix.wtplant.app.analytics.model.event.SubsPurchaseCompletedEvent
import org.belrelix.wtplant.app.analytics.model.event.SubsScreenViewEvent
import org.belrelix.wtplant.app.data.datasources.model.BannerSubscription
import org.belrelix.wtplant.app.data.model.SkuData

class OnboardingEventsTracker(
    private val eventTracker: IEventTracker
) : IOnboardingEventsTracker {

    override fun trackSubsScreenDisplayed(subscription: BannerSubscription) {
        eventTracker.track(SubsScreenViewEvent(subscription.toData()))
    }

    override fun trackSubsScreenClosedByUser(subscription: BannerSubscription) {
        eventTracker.track(CloseButtonClickedEvent(subscription.toData()))
    }

    override fun trackProductPurchased(subscription: BannerSubscription, data: SkuData, trialUsed: Boolean) {
        // The SkuData and trialUsed flag pass unchanged to the purchase event beside the banner
        // id.
        eventTracker.track(SubsPurchaseCompletedEvent(subscription.toData(), data, trialUsed))
    }

    override fun trackFeatureDisplayed(feature: Int) {
        eventTracker.track(OnboardingFeatureViewEvent(feature))
    }

    /**
     * The when has no else branch and is used as a value, so a BannerSubscription constant it does
     * not list stops compilation until it is mapped here.
     */
    private fun BannerSubscription.toData() = when (this) {
        BannerSubscription.SUB_003 -> "003"
        BannerSubscription.SUB_004 -> "004"
        BannerSubscription.SUB_005 -> "005"
    }
}
