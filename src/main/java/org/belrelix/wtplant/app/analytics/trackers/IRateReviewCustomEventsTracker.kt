/*
 * Declares calls for the custom rate-review screen: viewed, closed, and a sent rating.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IRateReviewCustomEventsTracker {

    fun trackViewCustomRateReview()
    fun trackCustomRateReviewClose()
    fun trackCustomRateSend(rate: Int)

}
