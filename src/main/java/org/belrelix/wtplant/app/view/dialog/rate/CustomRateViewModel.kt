/*
 * Backs the custom rating dialog. It tracks when the dialog is viewed, closed and sent through the
 * tracker. It tells the fragment when to close through a shared flow of one-off UI events. On
 * send, it records through the repository that the dialog has been shown, then picks a route by
 * the rating.
 */
package org.belrelix.wtplant.app.view.dialog.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IRateReviewCustomEventsTracker
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.repository.IRateReviewRepository

class CustomRateViewModel(
    private val trackerRateReviewCustom: IRateReviewCustomEventsTracker,
    private val rateReviewRepository: IRateReviewRepository,
    private val rateReviewInteractor: IRateReviewInteractor,
) : ViewModel() {

    private companion object {
        const val SUPPORT_LINK = "http://support.example/android/support/index.php"
    }

    /**
     * With no replay or buffer, emit waits until subscribed collectors take the event, and the
     * event is dropped when there are none.
     */
    private val _uiEvent = MutableSharedFlow<CustomRateReviewEventUi>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Runs once per view model instance, so a fragment recreated onto the same instance does not
     * track the view again.
     */
    init {
        trackerRateReviewCustom.trackViewCustomRateReview()
    }

    fun onCancelRateReview() {
        trackerRateReviewCustom.trackCustomRateReviewClose()
        viewModelScope.launch {
            _uiEvent.emit(CustomRateReviewEventUi.Close)
        }
    }

    fun onSendRateReviewClicked(rating: Int) {
        trackerRateReviewCustom.trackCustomRateSend(rating)

        viewModelScope.launch {
            // This write comes before either emit, so the shown flag is set whichever route
            // follows.
            rateReviewRepository.setCustomRateReviewHasShown()

            // Only 5 passes this check and goes to the system review before closing; a rating of 4
            // or less closes and opens the support link instead.
            if (rating > 4) {
                rateReviewInteractor.launchSystemRateReview()
                _uiEvent.emit(CustomRateReviewEventUi.Close)
            } else {
                _uiEvent.emit(CustomRateReviewEventUi.CloseWithSupportUrlOpen(SUPPORT_LINK))
            }
        }
    }
}
