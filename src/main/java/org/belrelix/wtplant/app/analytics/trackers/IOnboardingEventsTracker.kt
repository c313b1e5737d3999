/*
 * Contract for paywall and onboarding analytics keyed by BannerSubscription; the implementation
 * shown turns each subscription into a short id string.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.app.data.datasources.model.BannerSubscription
import org.belrelix.wtplant.app.data.model.SkuData

interface IOnboardingEventsTracker {

    fun trackSubsScreenDisplayed(subscription: BannerSubscription)

    /**
     * when user pushed on "X", as result, paywall closed
     */
    fun trackSubsScreenClosedByUser(subscription: BannerSubscription)

    /**
     * The SkuData and trialUsed flag are handed on together to the purchase event.
     */
    fun trackProductPurchased(subscription: BannerSubscription, data: SkuData, trialUsed: Boolean)

    /**
     * feature is an Int passed straight into the feature view event.
     */
    fun trackFeatureDisplayed(feature: Int)
}
