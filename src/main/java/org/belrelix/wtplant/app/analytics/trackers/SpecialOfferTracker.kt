/*
 * Turns special-offer callbacks into event objects sent through IEventTracker. Each public method
 * only picks a source constant and delegates to one of two private helpers, so view and purchase
 * events share the same three source values.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.app.analytics.IEventTracker
import org.belrelix.wtplant.app.analytics.model.event.SpecialOfferSubsPurchaseCompletedEvent
import org.belrelix.wtplant.app.analytics.model.event.SpecialOfferViewEvent
import org.belrelix.wtplant.app.data.model.SkuData

class SpecialOfferTracker(
    private val eventTracker: IEventTracker
) : ISpecialOfferTracker {

    companion object {
        private const val VALUE_SOURCE_CAMERA = "camera"
        private const val VALUE_SOURCE_MAIN = "main"
        /**
         * Outside-camera placements are reported as "expand", not a value matching the method
         * name.
         */
        private const val VALUE_SOURCE_EXPAND = "expand"
    }

    /**
     * Fixed screen id sent in every purchase event; it is the same for all three placements.
     */
    private val screenId = "1"

    private fun trackViewSpecialOffer(source: String) {
        eventTracker.trackEvent(SpecialOfferViewEvent(source))
    }

    override fun trackViewSpecialOfferBannerFromCamera() {
        trackViewSpecialOffer(VALUE_SOURCE_CAMERA)
    }

    override fun trackViewSpecialOfferBannerFromMain() {
        trackViewSpecialOffer(VALUE_SOURCE_MAIN)
    }

    override fun trackViewSpecialOfferBannerFromOutsideCamera() {
        trackViewSpecialOffer(VALUE_SOURCE_EXPAND)
    }

    private fun trackBuySpecialOffer(source: String, data: SkuData, trialUsed: Boolean) {
        // Argument order matters: screenId fills the event's source parameter and the placement
        // constant fills its from parameter, so swapping them would put the placement in the wrong
        // field.
        eventTracker.trackEvent(SpecialOfferSubsPurchaseCompletedEvent(screenId, source, data, trialUsed))
    }

    override fun trackBuySpecialOfferFromCamera(data: SkuData, trialUsed: Boolean) {
        trackBuySpecialOffer(VALUE_SOURCE_CAMERA, data, trialUsed)
    }

    override fun trackBuySpecialOfferFromMain(data: SkuData, trialUsed: Boolean) {
        trackBuySpecialOffer(VALUE_SOURCE_MAIN, data, trialUsed)
    }

    override fun trackBuySpecialOfferFromOutsideCamera(data: SkuData, trialUsed: Boolean) {
        trackBuySpecialOffer(VALUE_SOURCE_EXPAND, data, trialUsed)
    }
}
