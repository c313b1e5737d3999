/*
 * Drives the insect identification result screen by turning recognition updates from the result
 * provider into a single UI state flow. Each update goes through updateResultUiState, which
 * records trackingId and publishes loading, error or a success list. A successful content emission
 * triggers a one-time view event. Premium-state emissions drive a 30-second wait alert, and the
 * retake and retry actions either navigate away or restart recognition through the provider.
 */
package org.belrelix.wtplant.app.view.results.insect

import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IInsectInfoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.interactors.IIdentifyInsectResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectFragment
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectTask
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.toModelUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class IdentifyInsectResultViewModel(
    private val imageUserId: Long,
    private val fromCrop: Boolean,
    testError: Throwable?,
    identifyNoMatchesInteractor: IIdentifyNoMatchesInteractor,
    private val premiumStateRepository: IPremiumStateRepository,
    private val identifyInsectResultProvider: IIdentifyInsectResultProvider,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val trackerInsectInfoEvents: IInsectInfoEventsTracker
) : BaseViewModel() {

    /**
     * Key of the last Failure or Success result, or null before one arrives and again after a
     * retry. The result collector and onCleared both depend on it.
     */
    private var trackingId: String? = null

    private val _needShowSomeScreenState = MutableStateFlow<NeedShowSomeScreenUi>(NeedShowSomeScreenUi.No)
    val needShowSomeScreenState: StateFlow<NeedShowSomeScreenUi> = _needShowSomeScreenState.asStateFlow()

    /**
     * Written only in the Success branch, and its collector fires the screen-view event.
     */
    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)

    private val resultUiStateFlow = MutableStateFlow<RecognitionStateUi<List<IdentifyObjectResultUi>>>(RecognitionStateUi.loading())
    val resultUiState: StateFlow<RecognitionStateUi<List<IdentifyObjectResultUi>>> = resultUiStateFlow.asStateFlow()

    /**
     * Null actions are dropped. Sharing starts eagerly with no replay, so a collector sees only
     * actions emitted after it subscribes.
     */
    val noMatchesActions = identifyNoMatchesInteractor.actionUpdates
        .filterNotNull()
        .map { it.toModelUi() }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Starts true and is flipped once, so the view event is sent at most once per ViewModel, even
     * if several successes arrive.
     */
    private val needTrackEventResultScreen = AtomicBoolean(true)

    init {
        // Each premium-state emission hides the alert, waits 30 seconds, and then shows WaitAlert
        // only if the result is still Loading.
        premiumStateRepository.premiumState.onEach {
            _needShowSomeScreenState.emit(NeedShowSomeScreenUi.No)
            delay(30.seconds.inWholeMilliseconds)
            if (resultUiState.value is RecognitionStateUi.Loading) {
                _needShowSomeScreenState.emit(NeedShowSomeScreenUi.WaitAlert)
            }
        }.launchIn(viewModelScope)

        identifyInsectResultProvider.resultRecognition.onEach { (trackingTs, recognitionState) ->
            // Skip a repeated result once a successful one is already shown
            if (trackingId == null || resultUiStateFlow.value !is RecognitionStateUi.Success) {
                updateResultUiState(trackingTs, recognitionState)
                if (resultUiStateFlow.value is RecognitionStateUi.Success) {
                    // A success hides any pending wait alert before the rate-review check runs.
                    if (_needShowSomeScreenState.value == NeedShowSomeScreenUi.WaitAlert) {
                        _needShowSomeScreenState.emit(NeedShowSomeScreenUi.No)
                    }
                    rateReviewInteractor.checkShowingRateReview()
                }
            }
        }.launchIn(viewModelScope)

        // Track the result screen once recognition content arrives (only on success)
        _recognitionContent.filterNotNull().onEach {
            trackViewResultScreen()
        }.launchIn(viewModelScope)

        // A non-null testError is pushed as a Failure with a new TrackingTs, so trackingId takes
        // that key.
        testError?.let { error ->
            viewModelScope.launch {
                updateResultUiState(TrackingTs(), RecognitionState.Failure(error))
            }
        }
    }

    override fun onBackPressed() = navigateBackTo(R.id.mainFragment)

    override fun onCleared() {
        super.onCleared()
        // trackingId can still be null here if no Failure or Success was received.
        identifyInsectResultProvider.doCancelRecognition(trackingId)
    }

    fun onRetakePhotoFromErrorClicked() = doRetakePhoto(CaptureIdentifyInsectTask.Source.CAROUSEL_ERROR, true)

    fun onRetakePhotoFromWrongResultClicked() {
        doRetakePhoto(CaptureIdentifyInsectTask.Source.CAROUSEL_WRONG_RESULT, false)
    }

    /**
     * When fromCrop is true, the provider's recognition data is reinitialized before returning to
     * crop with the same imageUserId. Otherwise the capture screen opens with the given source.
     * isNeedPop is true from the error path and false from the wrong-result path.
     */
    private fun doRetakePhoto(captureSource: CaptureIdentifyInsectTask.Source, isNeedPop: Boolean) {
        if (fromCrop) {
            identifyInsectResultProvider.doInitializeRecognitionData()
            goToCropScreen(isNeedPop)
        } else {
            goToCaptureScreen(captureSource, isNeedPop)
        }
    }

    fun onTryAgainRecognitionClicked() {
        // The key is cleared first so that the result collector accepts the new run's updates,
        // even when the current state is Success.
        trackingId = null
        identifyInsectResultProvider.doTryAgainRecognition(imageUserId)
    }

    private fun goToCaptureScreen(captureSource: CaptureIdentifyInsectTask.Source, isNeedPop: Boolean) = navigateTo(
        R.id.action_identifyInsectResultFragment_to_captureIdentifyInsectFragment,
        CaptureIdentifyInsectFragment.buildArgs(CaptureIdentifyInsectTask(captureSource)),
        R.id.identifyInsectResultFragment,
        isNeedPop
    )

    private fun goToCropScreen(isNeedPop: Boolean) = navigateTo(
        R.id.action_identifyInsectResultFragment_to_cropFragment,
        CropFragment.buildArgs(
            CropTask.IdentifyInsect(imageUserId)
        ),
        R.id.identifyInsectResultFragment,
        isNeedPop
    )

    private fun trackViewResultScreen() {
        // getAndSet returns the previous value, so only the first call sees true.
        if (needTrackEventResultScreen.getAndSet(false)) {
            trackerInsectInfoEvents.trackViewInsectDescr(IInsectInfoEventsTracker.Mode.CAROUSEL)
        }
    }

    /**
     * Maps a provider state to UI state. Failure and Success both record the result key, while
     * Loading leaves it unchanged.
     */
    private suspend fun updateResultUiState(
        trackingTs: TrackingTs,
        recognitionState: RecognitionState<Recognition.Content>
    ) {
        val resultUi: RecognitionStateUi<List<IdentifyObjectResultUi>> = when (recognitionState) {
            is RecognitionState.Failure -> {
                trackingId = trackingTs.toKey()
                RecognitionErrors.mapToInsectErrorUi(recognitionState.throwable)
            }

            is RecognitionState.Success -> {
                // Content is emitted before the UI state, so the view event is requested even if
                // the UI emission is never collected.
                _recognitionContent.emit(recognitionState.data)
                trackingId = trackingTs.toKey()
                // The mapped results are followed by NoMatchesUi as the last item. Three matches
                // give four items, and empty content gives NoMatchesUi alone.
                val list = buildList<IdentifyObjectResultUi> {
                    addAll(recognitionState.data.toModelUi(imageUserId))
                    add(IdentifyObjectResultUi.NoMatchesUi)
                }
                RecognitionStateUi.success(list)
            }

            is RecognitionState.Loading -> RecognitionStateUi.loading()
        }

        resultUiStateFlow.emit(resultUi)
    }
}
