/*
 * Maps each interactor rate-review event to the UI event with the same name.
 */
package org.belrelix.wtplant.app.view.results.plant

import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor

fun IRateReviewInteractor.RateReviewEvent.toUi(): RateReviewEventUi {
    // The when has no else, so adding a new event constant breaks compilation here until it is
    // mapped.
    return when (this) {
        IRateReviewInteractor.RateReviewEvent.CUSTOM_RATE -> RateReviewEventUi.CUSTOM_RATE
        IRateReviewInteractor.RateReviewEvent.RATE_BANNER -> RateReviewEventUi.RATE_BANNER
    }
}
