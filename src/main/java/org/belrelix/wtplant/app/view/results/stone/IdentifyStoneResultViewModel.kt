/*
 * Drives the stone identification result screen: it collects recognition updates from a provider,
 * turns them into a UI state flow and sends navigation for retakes and back presses. Three
 * coroutines started in init share state. Premium-state updates clear any pending screen and may
 * later raise a wait alert, recognition updates rewrite resultUiStateFlow and trackingId, and the
 * first non-null content fires a one-time view event. trackingId ties the screen to one
 * recognition, so duplicate suppression, retry and cancellation on clear all refer to the same
 * key.
 */
package org.belrelix.wtplant.app.view.results.stone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import java.util.concurrent.atomic.AtomicBoolean
import org.belrelix.wtplant.app.analytics.trackers.IStoneInfoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyStoneResultProvider
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneFragment
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneTask
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RECOGNITION_WAIT_DIALOG_DELAY
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.toModelUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class IdentifyStoneResultViewModel(
    private val imageUserId: Long,
    private val fromCrop: Boolean,
    testError: Throwable?,
    identifyNoMatchesInteractor: IIdentifyNoMatchesInteractor,
    private val premiumStateRepository: IPremiumStateRepository,
    private val identifyStoneResultProvider: IIdentifyStoneResultProvider,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val trackerStoneInfoEvents: IStoneInfoEventsTracker,
) : BaseViewModel() {

    /**
     * Set from TrackingTs on Failure or Success, never on Loading; null until the first such
     * result and again after a retry request.
     */
    private var trackingId: String? = null

    private val _needShowSomeScreenState = MutableStateFlow<NeedShowSomeScreenUi>(NeedShowSomeScreenUi.No)
    val needShowSomeScreenState = _needShowSomeScreenState.asStateFlow()

    /**
     * Holds the last successful content; it is read only by the view-tracking collector in init.
     */
    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)

    private val resultUiStateFlow = MutableStateFlow<RecognitionStateUi<List<IdentifyObjectResultUi>>>(RecognitionStateUi.loading())
    val resultUiState = resultUiStateFlow.asStateFlow()

    /**
     * Null updates are dropped, and with replay 0 any action emitted while nothing collects is
     * lost rather than replayed to a later subscriber.
     */
    val noMatchesActions = identifyNoMatchesInteractor.actionUpdates
        .filterNotNull()
        .map { it.toModelUi() }
        .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 0)

    /**
     * Starts true and is flipped once by getAndSet, so the view event is tracked at most once per
     * view model, even if content arrives again after a retry.
     */
    private val needTrackEventResultScreen = AtomicBoolean(true)

    init {
        viewModelScope.launch {
            // Each premium emission first resets the screen state to No, then waits before
            // deciding whether the alert is still needed.
            premiumStateRepository.premiumState.collect {
                _needShowSomeScreenState.value = NeedShowSomeScreenUi.No
                // Show the wait alert if recognition is still loading after 30 seconds
                delay(RECOGNITION_WAIT_DIALOG_DELAY)
                if (resultUiState.value is RecognitionStateUi.Loading) {
                    _needShowSomeScreenState.value = NeedShowSomeScreenUi.WaitAlert
                }
            }
        }

        viewModelScope.launch {
            identifyStoneResultProvider.resultRecognition.collect { (trackingTs, recognitionResultState) ->
                if (this@IdentifyStoneResultViewModel.trackingId != null && resultUiState.value is RecognitionStateUi.Success) {
                    return@collect
                }

                updateResultUiState(trackingTs = trackingTs, recognitionState = recognitionResultState)
                if (resultUiState.value is RecognitionStateUi.Success) {
                    // Only a pending WaitAlert is cleared; any other screen state is left as it
                    // is.
                    if (_needShowSomeScreenState.value == NeedShowSomeScreenUi.WaitAlert) {
                        _needShowSomeScreenState.value = NeedShowSomeScreenUi.No
                    }
                    rateReviewInteractor.checkShowingRateReview()
                }
            }
        }

        viewModelScope.launch {
            // filterNotNull skips the initial null, so tracking waits for the first real content.
            _recognitionContent.filterNotNull().collect {
                trackViewResultScreen()
            }
        }

        // A supplied testError is pushed through the same failure mapping as a real one, using a
        // fresh TrackingTs as its key.
        if (testError != null) {
            viewModelScope.launch {
                updateResultUiState(
                    trackingTs = TrackingTs(),
                    recognitionState = RecognitionState.Failure(testError)
                )
            }
        }
    }

    /**
     * When the image came from crop, the provider's recognition data is reset before reopening
     * crop for the same imageUserId; otherwise the capture screen opens with the given source.
     */
    private fun doRetakePhoto(source: CaptureIdentifyStoneTask.Source, popCurrent: Boolean) {
        if (fromCrop) {
            identifyStoneResultProvider.doInitializeRecognitionData()
            goToCropScreen(popCurrent)
        } else {
            goToCaptureScreen(source, popCurrent)
        }
    }

    /**
     * With inclusive true the result screen is popped too, so back from capture skips it; the
     * error path passes true, the wrong-result path false.
     */
    private fun goToCaptureScreen(source: CaptureIdentifyStoneTask.Source, popCurrent: Boolean) {
        navigateTo(
            actionId = R.id.action_identifyStoneResultFragment_to_captureIdentifyStoneFragment,
            args = CaptureIdentifyStoneFragment.buildArgs(
                task = CaptureIdentifyStoneTask(source = source)
            ),
            popUpTo = R.id.identifyStoneResultFragment,
            inclusive = popCurrent
        )
    }

    private fun goToCropScreen(popCurrent: Boolean) {
        navigateTo(
            actionId = R.id.action_identifyStoneResultFragment_to_cropFragment,
            args = CropFragment.buildArgs(
                CropTask.IdentifyStone(
                    imageId = imageUserId,
                )
            ),
            popUpTo = R.id.identifyStoneResultFragment,
            inclusive = popCurrent
        )
    }

    private fun trackViewResultScreen() {
        if (needTrackEventResultScreen.getAndSet(false)) {
            trackerStoneInfoEvents.trackViewRockDescr(
                mode = IStoneInfoEventsTracker.Mode.CAROUSEL
            )
        }
    }

    /**
     * On success the list is the content items followed by NoMatchesUi as the last entry, so three
     * matches give four items.
     */
    private suspend fun updateResultUiState(
        trackingTs: TrackingTs,
        recognitionState: RecognitionState<Recognition.Content>,
    ) {
        resultUiStateFlow.value = when (recognitionState) {
            is RecognitionState.Failure -> {
                trackingId = trackingTs.toKey()
                RecognitionErrors.mapToStoneErrorUi(recognitionState.throwable)
            }

            is RecognitionState.Loading -> {
                RecognitionStateUi.loading()
            }

            is RecognitionState.Success -> {
                _recognitionContent.value = recognitionState.data
                trackingId = trackingTs.toKey()
                val items = buildList {
                    addAll(recognitionState.data.toModelUi(imageUserId))
                    add(IdentifyObjectResultUi.NoMatchesUi)
                }
                RecognitionStateUi.success(items)
            }
        }
    }

    /**
     * Goes straight back to the main fragment, skipping any screens between it and this one.
     */
    override fun onBackPressed() {
        navigateBackTo(R.id.mainFragment)
    }

    override fun onCleared() {
        super.onCleared()
        // trackingId may still be null here if no result or error has arrived yet.
        identifyStoneResultProvider.doCancelRecognition(trackingId)
    }

    fun onRetakePhotoFromErrorClicked() {
        doRetakePhoto(source = CaptureIdentifyStoneTask.Source.CAROUSEL_ERROR, true)
    }

    fun onRetakePhotoFromWrongResultClicked() {
        doRetakePhoto(source = CaptureIdentifyStoneTask.Source.CAROUSEL_WRONG_RESULT, false)
    }

    fun onTryAgainRecognitionClicked() {
        // Cleared before the retry so the guard in the recognition collector accepts the new
        // results.
        trackingId = null
        identifyStoneResultProvider.doTryAgainRecognition(imageUserId)
    }
}
