package org.belrelix.wtplant.app.data.interactors

import kl.j_2

interface IRateReviewInteractor {
    val showRateReviewEvent: j_2<RateReviewEvent>

    fun checkShowingRateReview()
    fun checkShowingRateReviewBanner()
    fun launchSystemRateReview()

    /**
     * Which rate prompt to show: custom screen or banner.
     */
    enum class RateReviewEvent {
        CUSTOM_RATE,
        RATE_BANNER,
    }
}
