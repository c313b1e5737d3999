/*
 * Declares rate-review checks and a Flow that emits one of two RateReviewEvent kinds, custom or
 * banner.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow

interface IRateReviewInteractor {
    val showRateReviewEvent: Flow<RateReviewEvent>

    fun checkShowingRateReview()
    fun checkShowingRateReviewBanner()
    fun launchSystemRateReview()

    enum class RateReviewEvent {
        CUSTOM_RATE,
        RATE_BANNER,
    }
}
