/*
 * Declares analytics calls for the rate-review banner: shown, closed, market opened.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IRateReviewBannerEventsTracker {

    fun trackShowRateReviewBanner()
    fun trackRateReviewBannerClose()
    fun trackRateReviewBannerOpenMarket()

}
