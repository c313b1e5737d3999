/*
 * Decides whether to offer a rate-review prompt and which kind, and reports the result through a
 * SharedFlow. Both checks run on Dispatchers.IO in the injected scope and read availability from
 * the repository first. For the main prompt, remote config chooses between the system flow and a
 * CUSTOM_RATE event. The banner check emits RATE_BANNER after a short delay. The flow has no
 * replay or buffer, so an emit waits for every current subscriber and is dropped when there are
 * none.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewSystemEventsTracker
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor.RateReviewEvent
import org.belrelix.wtplant.app.repository.IRateReviewRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository

class RateReviewInteractor(
    private val scope: CoroutineScope,
    private val rateReviewRepository: IRateReviewRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val trackerRateReview: IRateReviewSystemEventsTracker,
) : IRateReviewInteractor {

    private val _showRateReviewEvent = MutableSharedFlow<RateReviewEvent>()
    override val showRateReviewEvent: SharedFlow<RateReviewEvent> = _showRateReviewEvent.asSharedFlow()

    override fun checkShowingRateReview() {
        scope.launch(Dispatchers.IO) {
            val available = rateReviewRepository.isRateReviewAvailableForShown()
            if (available) {
                // When the flag is false, the system review starts straight from this IO coroutine
                // and no event is emitted.
                if (!remoteConfigRepository.getShowCustomRateReviewDialog()) {
                    launchSystemRateReview()
                } else {
                    _showRateReviewEvent.emit(RateReviewEvent.CUSTOM_RATE)
                }
            }
        }
    }

    override fun checkShowingRateReviewBanner() {
        scope.launch(Dispatchers.IO) {
            val available = rateReviewRepository.isRateReviewBannerAvailableForShow()
            if (available) {
                // The event comes 500 ms after the check passes; if the scope is cancelled during
                // that wait, no banner event is sent.
                delay(500)
                _showRateReviewEvent.emit(RateReviewEvent.RATE_BANNER)
            }
        }
    }

    /**
     * The repository receives two callbacks, for closing and for viewing, and each only records an
     * analytics event through the tracker.
     */
    override fun launchSystemRateReview() {
        rateReviewRepository.launchSystemRateReview(
            ::onRateReviewClosed,
            ::onRateReviewViewed
        )
    }

    private fun onRateReviewViewed() {
        trackerRateReview.trackViewRateReview()
    }

    private fun onRateReviewClosed() {
        trackerRateReview.trackRateReviewClose()
    }
}
