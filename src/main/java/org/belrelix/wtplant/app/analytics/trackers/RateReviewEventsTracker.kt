/*
 * Forwards interactions with the custom rating dialog and the rate-review banner to the injected
 * IAnalyticEventTracker as event objects. Each method makes a single stateless call. Every method
 * except trackCustomRateSend passes the same parameterless object, so those events never differ
 * between calls.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCustomRateCancel
import org.belrelix.wtplant.app.analytics.model.event.ActionCustomRateSend
import org.belrelix.wtplant.app.analytics.model.event.CloseRateReviewBannerEvent
import org.belrelix.wtplant.app.analytics.model.event.RateReviewBannerOpenMarketEvent
import org.belrelix.wtplant.app.analytics.model.event.RateReviewCloseEvent
import org.belrelix.wtplant.app.analytics.model.event.ShowRateReviewBannerEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewCustomRateEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewRateReviewEvent

class RateReviewEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IRateReviewEventsTracker {

    override fun trackCustomRateReviewClose() {
        tracker.trackEvent(ActionCustomRateCancel)
    }

    /**
     * The rating is passed through unchanged, with no range check here. Any Int the caller
     * supplies, including zero or a negative value, reaches the event as it is.
     */
    override fun trackCustomRateSend(rate: Int) {
        tracker.trackEvent(ActionCustomRateSend(rate))
    }

    override fun trackRateReviewBannerClose() {
        tracker.trackEvent(CloseRateReviewBannerEvent)
    }

    override fun trackRateReviewBannerOpenMarket() {
        tracker.trackEvent(RateReviewBannerOpenMarketEvent)
    }

    override fun trackRateReviewClose() {
        tracker.trackEvent(RateReviewCloseEvent)
    }

    override fun trackShowRateReviewBanner() {
        tracker.trackEvent(ShowRateReviewBannerEvent)
    }

    override fun trackViewCustomRateReview() {
        tracker.trackEvent(ViewCustomRateEvent)
    }

    override fun trackViewRateReview() {
        tracker.trackEvent(ViewRateReviewEvent)
    }

}
