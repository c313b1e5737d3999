/*
 * Drives the plant identification result screen: it decides whether a recognition may run, turns
 * the recognition result into a list for the screen, and handles the user's actions on that list.
 * The first init collector checks premium and free-recognition state, starts processing and shows
 * a wait alert if loading runs long. The second collector passes each recognition update to
 * updateResultUiState. That method fills _recognitionContent, identificationResultState,
 * trackingId and resultUiStateFlow. The action handlers (share, add to favorites, bottom panel)
 * read that shared state, so they do nothing until a Success has been stored.
 */
package org.belrelix.wtplant.app.view.results.plant

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import org.belrelix.wtplant.app.analytics.toNeuro
import org.belrelix.wtplant.app.analytics.toPlantStatus
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IConsultationActionBtnTracker
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewManyResultEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.interactors.IIdentifyNoMatchesInteractor
import org.belrelix.wtplant.app.data.interactors.IIdentifyPlantResultProvider
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.data.interactors.IWaterCalculatorResultInteractor
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.usecases.share.ISharePlantInfoUseCase
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.folder.toLocationAnalytic
import org.belrelix.wtplant.app.view.results.IdentifyObjectResultUi
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RECOGNITION_WAIT_DIALOG_DELAY
import org.belrelix.wtplant.app.view.results.RecognitionErrors
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.results.toModelUi
import org.belrelix.wtplant.app.view.search.SearchArgs
import org.belrelix.wtplant.app.view.search.SearchFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * fromCrop decides whether a retake returns to the crop screen or to the camera screen. A non-null
 * testError pushes a Failure state at startup. The constructor tracker parameters only record
 * analytics events.
 */
class IdentifyPlantResultViewModel(
    private val userImageId: Long,
    val addToMyYard: Boolean,
    private val fromCrop: Boolean,
    testError: Throwable?,

    internal val mainTabActionInteractor: IMainTabActionInteractor,
    private val waterCalculatorResultInteractor: IWaterCalculatorResultInteractor,
    identifyNoMatchesInteractor: IIdentifyNoMatchesInteractor,
    private val sharePlantInfoUseCase: ISharePlantInfoUseCase,
    internal val rateReviewInteractor: IRateReviewInteractor,
    internal val freeRecognitionRepository: IFreeRecognitionRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val favoriteRepository: IFavoriteRepository,
    internal val identifyPlantResultProvider: IIdentifyPlantResultProvider,

    // region Tracker
    private val trackerObjectInfo: IObjectInfoEventsTracker,
    private val trackerAddToFavorite: IAddToFavoriteEventsTracker,
    private val trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker,
    private val trackerConsultationAction: IConsultationActionBtnTracker,
    private val trackerViewResult: IViewManyResultEventsTracker,
    // endregion
) : BaseViewModel() {

    /**
     * Set from TrackingTs.toKey() on every Success or Failure and cleared by
     * onTryAgainRecognitionClicked. Once a Success is shown, a non-null value makes the result
     * collector ignore further provider updates. onCleared passes it to doCancelRecognition.
     */
    internal var trackingId: String? = null
    internal val _needShowSomeScreenState = MutableStateFlow<NeedShowSomeScreenUi>(NeedShowSomeScreenUi.No)
    val needShowSomeScreenState = _needShowSomeScreenState.asStateFlow()

    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)
    private val identificationResultState = MutableStateFlow<IdentificationResult?>(null)
    /**
     * Starts in loading, so the delayed check in init can tell whether a result arrived within
     * RECOGNITION_WAIT_DIALOG_DELAY.
     */
    internal val resultUiStateFlow = MutableStateFlow<RecognitionStateUi<List<IdentifyObjectResultUi>>>(RecognitionStateUi.loading())
    val resultUiState = resultUiStateFlow.asStateFlow()
    /**
     * Eager sharing starts collecting the interactor as soon as the ViewModel exists. With the
     * default replay of zero, actions emitted before the screen subscribes are not delivered to
     * it.
     */
    val noMatchesActions = identifyNoMatchesInteractor.actionUpdates
        .filterNotNull()
        .map { it.toModelUi() }
        .shareIn(viewModelScope, SharingStarted.Eagerly)
    /**
     * Has no replay or buffer, so a value emitted while nothing collects is dropped rather than
     * kept for a later subscriber.
     */
    private val _showBottomPanel = MutableSharedFlow<Boolean>()
    val showBottomPanel = _showBottomPanel.asSharedFlow()
    /**
     * Starts true and is flipped once by getAndSet in trackViewResultScreen, so the screen-shown
     * event is sent at most once per ViewModel.
     */
    private val needTrackEventResultScreen = AtomicBoolean(true)

    init {
        viewModelScope.launch {
            // Each premium-state emission runs the gate again. Example: not premium, addToMyYard
            // false, no wait alert shown, no unlimited and no free recognitions gives
            // SubscriptionScreen, and processing is not started. While WaitAlert is shown it
            // counts as unlimited, so a premium change during a long wait does not jump to the
            // subscription screen.
            premiumStateRepository.isPremiumFlow()
                .collect { isPremium ->
                    val hasUnlimitedRequests = isPremium
                            || addToMyYard
                            || _needShowSomeScreenState.value is NeedShowSomeScreenUi.WaitAlert
                            || freeRecognitionRepository.hasUnlimitedRecognitions()

                    // hasFreeRecognitions is queried only when none of the unlimited conditions
                    // hold.
                    val hasFreeRecognitions = hasUnlimitedRequests || freeRecognitionRepository.hasFreeRecognitions()
                    if (!hasFreeRecognitions) {
                        _needShowSomeScreenState.emit(NeedShowSomeScreenUi.SubscriptionScreen)
                        return@collect
                    }

                    // This runs on every emission that passes the gate, not only the first one.
                    identifyPlantResultProvider.processRecognitionResult()
                    _needShowSomeScreenState.emit(NeedShowSomeScreenUi.No)
                    // If the result is still Loading after the delay, the wait alert is raised.
                    // The result collector clears it again once a Success arrives.
                    delay(RECOGNITION_WAIT_DIALOG_DELAY)
                    if (resultUiState.value !is RecognitionStateUi.Loading) return@collect
                    _needShowSomeScreenState.emit(NeedShowSomeScreenUi.WaitAlert)
                }
        }
        viewModelScope.launch {
            identifyPlantResultProvider.resultRecognition
                .collect { (trackingTs, recognitionState) ->
                    // Ignore updates once a successful result for a tracked recognition is shown
                    if (trackingId != null
                        && resultUiStateFlow.value is RecognitionStateUi.Success
                    ) return@collect
                    // A Failure or Loading state is always applied here. A Success is applied
                    // unless a tracked Success is already shown.
                    updateResultUiState(trackingTs, recognitionState)
                    if (resultUiStateFlow.value is RecognitionStateUi.Success) {
                        // Only a WaitAlert is reset to No, so a pending SubscriptionScreen state
                        // is left in place.
                        if (_needShowSomeScreenState.value == NeedShowSomeScreenUi.WaitAlert) {
                            _needShowSomeScreenState.emit(NeedShowSomeScreenUi.No)
                        }
                        // The rate-review check runs on every accepted Success, including ones
                        // after a retry.
                        rateReviewInteractor.checkShowingRateReview()
                    }
                }
        }
        viewModelScope.launch {
            _recognitionContent.filterNotNull()
                .collect {
                    // Called for each non-null content, but the AtomicBoolean lets only the first
                    // one produce an event.
                    trackViewResultScreen(
                        isPlantHealthy = it.diagnosing.isPlantHealthy,
                        result = it,
                    )
                }
        }
        viewModelScope.launch {
            waterCalculatorResultInteractor.addedFavoriteFlow
                .collect {
                    // A favorite added from the water calculator switches the main screen to the
                    // plants sub-tab.
                    mainTabActionInteractor.actionOpenPlantsSubTab()
                }
        }

        if (testError != null) {
            viewModelScope.launch {
                // A fresh TrackingTs gives the injected failure its own key, which is then stored
                // in trackingId like any real failure.
                updateResultUiState(TrackingTs(), RecognitionState.Failure(testError))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // trackingId is still null here if no Success or Failure ever arrived.
        identifyPlantResultProvider.doCancelRecognition(trackingId)
    }

    /**
     * The click is tracked first. The lookup and the share-text request then run on the IO
     * dispatcher. Nothing is shared if the position has no recognition or the use case returns
     * null.
     */
    fun onBtnShareClicked(position: Int) {
        trackerObjectInfo.trackShareClicked(
            from = IObjectInfoEventsTracker.From.CAROUSEL
        )
        viewModelScope.launch(Dispatchers.IO) {
            val recognition = getPlantRecognition(position)
            if (recognition != null) {
                val text = sharePlantInfoUseCase.invoke(
                    serverObjectId = recognition.serverObjectId,
                    type = ObjectType.PLANT,
                )
                text?.let { shareContent(it) }
            }
        }
    }

    /**
     * Reads identificationResultState, so before any Success or with an out-of-range position it
     * returns without effect. An existing favorite with the same object id and tracking id opens
     * its info page. Otherwise the folder picker opens, and its choice comes back through
     * onAddToFavoriteFolderSelected.
     */
    fun onBtnAddToMyPlantsClicked(position: Int) {
        val idResultList = identificationResultState.value ?: return
        val idResult = idResultList.identifications.getOrNull(position) ?: return
        val trackingId = idResultList.trackingId
        viewModelScope.launch {
            val plant = favoriteRepository.getPlantByObjectIdAndTrackingId(
                objectId = idResult.serverObjectId,
                trackingId = trackingId
            )
            if (plant != null) {
                navigateToPlantInfo(trackingId, idResult)
            } else {
                navigateTo(R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment)
            }
        }
    }

    fun onAddToFavoriteFolderSelected(position: Int, folder: PlantFolder?) {
        viewModelScope.launch(Dispatchers.IO) {
            addFavorite(position, folder)
        }
    }

    fun onAskExpertsFromWrongResultClicked() {
        trackerConsultationAction.trackActionConsultationBtn(IConsultationActionBtnTracker.Mode.CAROUSEL)
        navigateTo(
            actionId = R.id.action_identifyPlantResultFragment_to_consultDiagnosingFragment,
            args = ConsultDiagnosingFragment.buildArgs(ConsultArgs.Source.CAROUSEL_WRONG_RESULT),
        )
    }

    /**
     * Clearing trackingId lets the result collector accept the new run's updates even though a
     * Success is still on screen.
     */
    fun onTryAgainRecognitionClicked() {
        trackingId = null
        identifyPlantResultProvider.doTryAgainRecognition(userImageId)
    }

    fun onSearchFromWrongResultClicked() {
        navigateTo(
            actionId = R.id.action_identifyPlantResultFragment_to_searchFragment,
            args = SearchFragment.buildArgs(
                SearchArgs(source = SearchArgs.Source.CAROUSEL_WRONG_RESULT)
            )
        )
    }

    fun doOpenSubscriptionScreen() {
        navigateTo(
            actionId = R.id.action_global_dynamicSubscriptionFragment,
            args = DynamicSubscriptionFragment.buildArgs(DynamicSubscriptionArg.Source.CAMERA)
        )
    }

    /**
     * Runs in a coroutine because the shared flow's emit suspends.
     */
    fun updateBottomPanel(position: Int) {
        viewModelScope.launch {
            _showBottomPanel.emit(hasBottomPanel(position))
        }
    }

    fun onRetakePhotoFromCarouselClicked() {
        doRetakePhoto(
            source = CaptureIdentifyPlantTask.Source.CAROUSEL,
            popCurrent = false,
        )
    }

    fun onRetakePhotoFromErrorClicked() {
        doRetakePhoto(
            source = CaptureIdentifyPlantTask.Source.CAROUSEL_ERROR,
            popCurrent = true,
        )
    }

    fun onRetakePhotoFromWrongResultClicked() {
        doRetakePhoto(
            source = CaptureIdentifyPlantTask.Source.CAROUSEL_WRONG_RESULT,
            popCurrent = false,
        )
    }

    /**
     * Goes back to the first of the two destinations found in the back stack, checked in the order
     * given.
     */
    override fun onBackPressed() {
        navigateBackToFindFirst(R.id.plantsFolderFragment, R.id.mainFragment)
    }

    /**
     * Both analytics events are recorded before the position is checked, so they fire even when
     * the method then returns without adding anything. Health falls back to false when there is no
     * content or no diagnosing data. The server image id and the local userImageId are passed
     * separately. Plant info opens only when the repository returns a favorite.
     */
    private suspend fun addFavorite(position: Int, folder: PlantFolder?) {
        val idResultList = identificationResultState.value ?: return

        trackerAddToFavorite.trackAddedToFavorite(
            from = IAddToFavoriteEventsTracker.From.CAROUSEL,
        )
        trackerAddFavoriteToLocation.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_TO_MY_PLANTS,
        )

        val idResult = idResultList.identifications
            .getOrNull(position) ?: return
        val trackingId = idResultList.trackingId
        val isPlantHealthy = _recognitionContent.value?.diagnosing?.isPlantHealthy == true
        val serverImageId = idResultList.serverImageId
        val serverObjectId = idResult.serverObjectId

        val favorite = favoriteRepository
            .addFavoriteFromRecognition(
                trackingId = trackingId,
                serverObjectId = serverObjectId,
                ref = idResult.ref(),
                isPlantHealthy = isPlantHealthy,
                userImageId = serverImageId,
                localUserImageId = userImageId,
                folder = folder,
            )
        if (favorite != null) {
            navigateToPlantInfo(trackingId, idResult)
        }
    }

    /**
     * On the crop path the recognition data is reset before leaving, so the next crop starts a new
     * recognition.
     */
    private fun doRetakePhoto(source: CaptureIdentifyPlantTask.Source, popCurrent: Boolean) {
        if (fromCrop) {
            identifyPlantResultProvider.doInitializeRecognitionData()
            goToCropScreen(popCurrent)
        } else {
            goToCaptureScreen(source, popCurrent)
        }
    }

    /**
     * Returns null when there is no content yet, the content has no identification, or the
     * position is out of range.
     */
    private fun getPlantRecognition(position: Int): RecognitionResult? {
        val resultList = _recognitionContent.value ?: return null
        val idResultList = resultList.identification ?: return null
        return idResultList.identifications.getOrNull(position)
    }

    /**
     * The result fragment is the pop target. inclusive removes it as well, as the error path
     * requests, so Back from the camera skips the failed result.
     */
    private fun goToCaptureScreen(source: CaptureIdentifyPlantTask.Source, popCurrent: Boolean) {
        val popUpTo = R.id.identifyPlantResultFragment
        val task = CaptureIdentifyPlantTask(
            source,
            addToMyYard,
        )
        navigateTo(
            actionId = R.id.action_identifyPlantResultFragment_to_captureIdentifyPlantFragment,
            args = CaptureIdentifyPlantFragment.buildArgs(task),
            popUpTo = popUpTo,
            inclusive = popCurrent,
        )
    }

    private fun goToCropScreen(popCurrent: Boolean) {
        val popUpTo = R.id.identifyPlantResultFragment
        navigateTo(
            actionId = R.id.action_identifyPlantResultFragment_to_cropFragment,
            args = CropFragment.buildArgs(CropTask.IdentifyPlant(
                imageId = userImageId,
                addToMyYard = addToMyYard,
            )),
            popUpTo = popUpTo,
            inclusive = popCurrent,
        )
    }

    /**
     * True only for an IdentifyObjectUi item in a Success list. Loading, errors, the trailing
     * NoMatchesUi item and out-of-range positions all give false.
     */
    private fun hasBottomPanel(position: Int): Boolean {
        val resultUiState = this.resultUiStateFlow.value as? RecognitionStateUi.Success
            ?: return false
        val idResult = resultUiState.data.getOrNull(position)
        return idResult is IdentifyObjectResultUi.IdentifyObjectUi
    }

    /**
     * The plants sub-tab is selected before navigating. The capture and result fragments are both
     * popped inclusively, so Back from plant info does not return to the carousel. serverImageId
     * is null when the identification has no dynamicData.
     */
    private fun navigateToPlantInfo(
        trackingId: String,
        identification: RecognitionResult,
    ) {
        mainTabActionInteractor.actionOpenPlantsSubTab()
        val destId = R.id.action_identifyPlantResultFragment_to_plantInfoFragment
        val args = PlantInfoFragment.buildArgsFromRecognition(
            trackingId = trackingId,
            serverObjectId = identification.serverObjectId,
            serverImageId = identification.dynamicData?.serverImageId,
            ref = identification.ref(),
            userImageId = userImageId,
        )
        navigateTo(
            destId, args,
            listOf(R.id.captureIdentifyPlantFragment, R.id.identifyPlantResultFragment),
            inclusive = true,
        )
    }

    internal fun trackViewResultScreen(
        isPlantHealthy: Boolean?,
        result: Recognition.Content
    ) {
        // getAndSet reads and clears the flag in one atomic step, so two calls racing each other
        // still send only one event. A null mlId sends a null neuro value.
        if (needTrackEventResultScreen.getAndSet(false)) {
            trackerViewResult.trackScreenShown(
                mode = IViewManyResultEventsTracker.Mode.RECOGNITION,
                type = IViewManyResultEventsTracker.Type.CAROUSEL,
                plantStatus = isPlantHealthy.toPlantStatus(),
                neuro = result.mlId?.toNeuro(),
            )
        }
    }

    /**
     * Maps a provider state to the screen state and stores it.
     */
    internal suspend fun updateResultUiState(
        trackingTs: TrackingTs,
        recognitionState: RecognitionState<Recognition.Content>
    ) {
        val uiState = when (recognitionState) {
            is RecognitionState.Failure -> {
                // Failures also store the tracking key, so onCleared can cancel that run.
                trackingId = trackingTs.toKey()
                RecognitionErrors.mapToPlantErrorUi(recognitionState.throwable)
            }
            is RecognitionState.Loading -> RecognitionStateUi.loading()
            is RecognitionState.Success -> {
                // The content and identification flows are filled before resultUiStateFlow, so a
                // handler that sees Success also finds the data it reads.
                _recognitionContent.emit(recognitionState.data)
                identificationResultState.emit(recognitionState.data.identification)
                trackingId = trackingTs.toKey()
                // The list holds whatever toModelUi produces for the content, followed by exactly
                // one NoMatchesUi, so a Success list is never empty.
                RecognitionStateUi.success(buildList {
                    addAll(recognitionState.data.toModelUi(userImageId))
                    add(IdentifyObjectResultUi.NoMatchesUi)
                })
            }
        }
        resultUiStateFlow.emit(uiState)
    }
}
