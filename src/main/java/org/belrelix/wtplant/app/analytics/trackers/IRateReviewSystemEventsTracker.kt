/*
 * Declares calls recording that the system rate-review prompt was viewed or closed.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IRateReviewSystemEventsTracker {

    fun trackViewRateReview()
    fun trackRateReviewClose()

}
