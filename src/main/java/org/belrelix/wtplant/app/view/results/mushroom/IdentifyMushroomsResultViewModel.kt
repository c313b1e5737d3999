/*
 * Drives the mushroom identification result screen by turning recognition states from the result
 * provider into UI states held in resultUiStateFlow. The latest successful content is also kept so
 * share actions can read it and the screen-shown event can be tracked once. A premium-state
 * collector resets the overlay state and raises a wait alert when recognition is still loading
 * after a delay. Retake, search and back actions navigate elsewhere, and a retake that came from
 * crop reinitializes recognition data first. trackingId is set when a recognition settles; it
 * gates later updates and is handed to the provider for cancellation when the view model is
 * cleared.
 */
package org.belrelix.wtplant.app.view.results.mushroom

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import java.util.concurrent.atomic.AtomicBoolean
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewManyMushroomEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.interactors.IIdentifyMushroomResultProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.usecases.share.ISharePlantInfoUseCase
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomFragment
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomTask
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RECOGNITION_WAIT_DIALOG_DELAY
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.toModelUi
import org.belrelix.wtplant.app.view.search.collection.SearchCollectionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class IdentifyMushroomsResultViewModel(
    private val imageUserId: Long,
    private val fromCrop: Boolean,
    testError: Throwable?,
    identifyNoMatchesInteractor: IIdentifyNoMatchesInteractor,
    private val sharePlantInfoUseCase: ISharePlantInfoUseCase,
    internal val rateReviewInteractor: IRateReviewInteractor,
    private val premiumStateRepository: IPremiumStateRepository,
    private val identifyMushroomResultProvider: IIdentifyMushroomResultProvider,
    private val trackerViewMushroom: IViewManyMushroomEventsTracker,
    private val trackerSearchScreenEvents: ISearchScreenEventsTracker,
) : BaseViewModel() {

    /**
     * Sharing starts eagerly when the view model is created, null actions are dropped, and each
     * remaining action is mapped to its UI model; shareIn keeps no replay here, so a late
     * collector does not see earlier actions.
     */
    val noMatchesActions = identifyNoMatchesInteractor.actionUpdates
        .filterNotNull()
        .map { it.toModelUi() }
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Key of the last settled recognition, set on both success and failure; null means nothing has
     * settled yet or a retry was requested.
     */
    internal var trackingId: String? = null

    private val _needShowSomeScreenState = MutableStateFlow<NeedShowSomeScreenUi>(NeedShowSomeScreenUi.No)
    val needShowSomeScreenState = _needShowSomeScreenState.asStateFlow()

    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)

    internal val resultUiStateFlow = MutableStateFlow<RecognitionStateUi<List<IdentifyObjectResultUi>>>(RecognitionStateUi.loading())
    val resultUiState = resultUiStateFlow.asStateFlow()

    private val _showBottomPanel = MutableSharedFlow<Boolean>()
    val showBottomPanel = _showBottomPanel.asSharedFlow()

    /**
     * Starts true and is cleared by the first screen-shown event, so getAndSet checks and clears
     * it in one atomic step.
     */
    private val needTrackEventResultScreen = AtomicBoolean(true)

    init {
        viewModelScope.launch {
            // Each emission first hides any overlay, then waits inside this collector, so the
            // alert check runs only after the delay has passed.
            premiumStateRepository.premiumState.collect {
                _needShowSomeScreenState.value = NeedShowSomeScreenUi.No
                // Show the wait alert if recognition is still loading after 30 seconds
                delay(RECOGNITION_WAIT_DIALOG_DELAY)
                // If the state has become Success or an error by then, no alert is raised.
                if (resultUiState.value !is RecognitionStateUi.Loading) return@collect
                _needShowSomeScreenState.value = NeedShowSomeScreenUi.WaitAlert
            }
        }

        viewModelScope.launch {
            // Emissions are taken while trackingId is null or the shown state is not Success. Once
            // a success sets trackingId, later emissions are ignored until
            // onTryAgainRecognitionClicked clears it, while a failure still lets later states
            // through.
            identifyMushroomResultProvider.resultRecognition.collect { (trackingTs, recognitionState) ->
                if (trackingId == null || resultUiStateFlow.value !is RecognitionStateUi.Success) {
                    updateResultUiState(trackingTs, recognitionState)
                    if (resultUiStateFlow.value is RecognitionStateUi.Success) {
                        // Only the wait alert is cleared here; any other overlay value is left as
                        // it is.
                        if (_needShowSomeScreenState.value == NeedShowSomeScreenUi.WaitAlert) {
                            _needShowSomeScreenState.value = NeedShowSomeScreenUi.No
                        }

                        // Runs on every accepted success, so a successful retry also asks for the
                        // rate-review check.
                        rateReviewInteractor.checkShowingRateReview()
                    }
                }
            }
        }

        viewModelScope.launch {
            // Fires on each non-null content, but the flag in trackViewResultScreen limits
            // tracking to the first one.
            _recognitionContent
                .filterNotNull()
                .collect { trackViewResultScreen() }
        }

        // An injected test error goes through the same failure mapping as a real one, with a fresh
        // TrackingTs.
        if (testError != null) {
            viewModelScope.launch {
                updateResultUiState(
                    trackingTs = TrackingTs(),
                    recogState = RecognitionState.Failure(testError),
                )
            }
        }
    }

    override fun onBackPressed() {
        navigateBackTo(
            destinationId = R.id.mainFragment,
        )
    }

    override fun onCleared() {
        super.onCleared()
        // trackingId may still be null here if no recognition settled before the screen went away.
        identifyMushroomResultProvider.doCancelRecognition(trackingId)
    }

    fun onBtnShareClicked(position: Int) {
        // Runs on the IO dispatcher; nothing is shared if the position has no recognition result
        // or the use case returns null.
        viewModelScope.launch(Dispatchers.IO) {
            getPlantRecognition(position)?.let { result ->
                val share = sharePlantInfoUseCase.invoke(
                    serverObjectId = result.serverObjectId,
                    type = ObjectType.MUSHROOM,
                )
                share?.let { shareContent(it) }
            }
        }
    }

    fun onRetakePhotoFromErrorClicked() {
        doRetakePhoto(CaptureIdentifyMushroomTask.Source.CAROUSEL_ERROR, true)
    }

    fun onRetakePhotoFromCarouselClicked() {
        doRetakePhoto(CaptureIdentifyMushroomTask.Source.CAROUSEL, false)
    }

    fun onRetakePhotoFromWrongResultClicked() {
        doRetakePhoto(CaptureIdentifyMushroomTask.Source.CAROUSEL_WRONG_RESULT, false)
    }

    fun onSearchFromWrongResultClicked() {
        trackerSearchScreenEvents.trackActionCollectionBtnEvent(type = ISearchScreenEventsTracker.Type.MUSHROOMS)
        navigateTo(
            actionId = R.id.action_identifyMushroomsResultFragment_to_searchCollection,
            args = SearchCollectionFragment.buildArgs(GuideType.MUSHROOMS),
        )
    }

    fun onTryAgainRecognitionClicked() {
        // Clearing trackingId reopens the gate in the result collector, so states from the new
        // attempt can replace a shown Success.
        trackingId = null
        identifyMushroomResultProvider.doTryAgainRecognition(imageUserId)
    }

    fun showResult() {
        viewModelScope.launch { _needShowSomeScreenState.value = NeedShowSomeScreenUi.No }
    }

    fun updateBottomPanel(position: Int) {
        viewModelScope.launch {
            _showBottomPanel.emit(hasBottomPanel(position))
        }
    }

    private fun getPlantRecognition(position: Int): RecognitionResult? {
        // getOrNull yields null for an out-of-range position, for example position 3 when there
        // are three identifications.
        return _recognitionContent.value?.identification?.identifications?.getOrNull(position)
    }

    /**
     * The back stack is popped to this result screen, and the screen itself is removed only when
     * popCurrent is true, which only the error retake passes.
     */
    private fun goToCaptureScreen(source: CaptureIdentifyMushroomTask.Source, popCurrent: Boolean) {
        navigateTo(
            actionId = R.id.action_identifyMushroomsResultFragment_to_captureIdentifyMushroomFragment,
            args = CaptureIdentifyMushroomFragment.buildArgs(
                task = CaptureIdentifyMushroomTask(source),
            ),
            popUpTo = R.id.identifyMushroomsResultFragment,
            inclusive = popCurrent,
        )
    }

    private fun goToCropScreen(popCurrent: Boolean) {
        navigateTo(
            actionId = R.id.action_identifyMushroomsResultFragment_to_cropFragment,
            args = CropFragment.buildArgs(
                task = CropTask.IdentifyMushroom(imageUserId),
            ),
            popUpTo = R.id.identifyMushroomsResultFragment,
            inclusive = popCurrent,
        )
    }

    private fun doRetakePhoto(
        source: CaptureIdentifyMushroomTask.Source,
        popCurrent: Boolean,
    ) {
        // A screen reached from crop returns to crop, where the source argument is not used;
        // otherwise it goes back to capture with that source.
        if (fromCrop) {
            identifyMushroomResultProvider.doInitializeRecognitionData()
            goToCropScreen(popCurrent)
        } else {
            goToCaptureScreen(source, popCurrent)
        }
    }

    /**
     * True only for a Success state whose item at the position is an IdentifyObjectUi; loading,
     * errors, the trailing NoMatchesUi or an out-of-range position give false.
     */
    private fun hasBottomPanel(position: Int): Boolean {
        return (resultUiStateFlow.value as? RecognitionStateUi.Success)
            ?.data
            ?.getOrNull(position) is IdentifyObjectResultUi.IdentifyObjectUi
    }

    internal fun trackViewResultScreen() {
        if (needTrackEventResultScreen.getAndSet(false)) {
            trackerViewMushroom.trackScreenShown(IViewManyMushroomEventsTracker.Mode.CAROUSEL)
        }
    }

    internal suspend fun updateResultUiState(
        trackingTs: TrackingTs,
        recogState: RecognitionState<Recognition.Content>,
    ) {
        resultUiStateFlow.value = when (recogState) {
            is RecognitionState.Success -> {
                // Content is stored before the UI state is replaced, so a share request can read
                // the result as soon as the success is published.
                _recognitionContent.value = recogState.data
                trackingId = trackingTs.toKey()
                val data = buildList {
                    addAll(
                        recogState.data.toModelUi(imageUserId)
                    )
                    // NoMatchesUi is always appended last, so two mapped results produce a list of
                    // three.
                    add(IdentifyObjectResultUi.NoMatchesUi)
                }
                RecognitionStateUi.success(data)
            }

            is RecognitionState.Failure -> {
                trackingId = trackingTs.toKey()
                // The error mapping lives in RecognitionErrors; trackingId is set, but because the
                // state is not Success, the collector keeps accepting updates.
                RecognitionErrors.mapToMushroomErrorUi(recogState.throwable)
            }

            is RecognitionState.Loading -> {
                // Loading leaves trackingId and the stored content as they were.
                RecognitionStateUi.loading()
            }
        }
    }
}
