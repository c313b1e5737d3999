/*
 * Backs a history screen that shows a stored plant recognition as a carousel of candidate plants
 * and lets the user add one to their plants or share it. Repository updates for the tracking id
 * are collected into a private content flow and a public UI state. A second collector turns each
 * loaded content into a screen-view event. Carousel actions pass a position into the loaded
 * identification's list, and they do nothing while no content has arrived. Adding goes through
 * analytics, then the repository, then navigation to the plant info screen.
 */
package org.belrelix.wtplant.app.view.history.plant

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.belrelix.wtplant.app.analytics.toPlantStatus
import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IAddToFavoriteEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IObjectInfoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IViewManyResultEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.IWaterCalculatorResultInteractor
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.usecases.share.ISharePlantInfoUseCase
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.folder.toLocationAnalytic
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The tracking id is used only to build the TrackingTs key in the next field, so it is not kept as
 * a property.
 */
class IdentifyPlantHistoryResultViewModel(
    trackingId: String,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val waterCalculatorResultInteractor: IWaterCalculatorResultInteractor,
    private val sharePlantInfoUseCase: ISharePlantInfoUseCase,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val trackerViewResult: IViewManyResultEventsTracker,
    private val trackerObjectInfo: IObjectInfoEventsTracker,
    private val trackerAddToFavorite: IAddToFavoriteEventsTracker,
    private val trackerAddFavoriteToLocation: IAddFavoriteToLocationEventsTracker
) : BaseViewModel() {

    private val trackingTs = TrackingTs(trackingId)

    /**
     * Holds the last loaded content so that click handlers can read it synchronously; it stays
     * null until the first Content arrives.
     */
    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)
    private val _historyUiState = MutableStateFlow<IdentifyPlantHistoryStateUi>(IdentifyPlantHistoryStateUi.Loading)
    val resultUiState: StateFlow<IdentifyPlantHistoryStateUi> = _historyUiState.asStateFlow()

    init {
        viewModelScope.launch {

            // The collection runs for the whole view model scope, so later changes to the stored
            // recognition are shown as well.
            recognitionHistoryRepository.getRecognitionByTrackingTsUpdates(trackingTs).collect { recognition ->
                when (recognition) {
                    // An absent recognition switches the screen back to Loading instead of showing
                    // an error or empty state.
                    Recognition.NoContent -> {
                        _historyUiState.value = IdentifyPlantHistoryStateUi.Loading
                    }
                    is Recognition.Content -> {
                        // The content is stored before the UI state is set, so an action taken on
                        // a shown Success already finds content to read.
                        _recognitionContent.value = recognition
                        _historyUiState.value = IdentifyPlantHistoryStateUi.Success(recognition.toModelUi())
                    }
                }
            }
        }

        viewModelScope.launch {
            // filterNotNull skips the initial null. A StateFlow does not re-emit a value equal to
            // its current one, so an identical update does not log the view again.
            _recognitionContent.filterNotNull().collect { content ->
                val isHealthy = if (content.diagnosing.isPlantDiagnosed) {
                    content.diagnosing.isPlantHealthy
                } else {
                    null
                }
                trackViewResultScreen(isHealthy)
            }
        }

        viewModelScope.launch {
            // Each emission of this flow, whatever its value, switches the main tab to the plants
            // sub-tab.
            waterCalculatorResultInteractor.addedFavoriteFlow.collect {
                mainTabActionInteractor.actionOpenPlantsSubTab()
            }
        }
    }

    private fun getIdentificationAndPlantItem(
        position: Int
    ): Pair<IdentificationResult, RecognitionResult>? {
        // Returns null when nothing is loaded or the content has no identification. The position
        // indexes the identifications list directly.
        val identification = _recognitionContent.value?.identification ?: return null
        return identification to identification.identifications[position]
    }

    /**
     * A plant counts as already saved when the repository finds one with this object id and the
     * recognition's tracking id.
     */
    private suspend fun getFavoritePlantByIdentificationAndPlantItem(
        position: Int
    ): FavoritePlant? {
        val (identification, plantItem) = getIdentificationAndPlantItem(position) ?: return null
        return favoriteRepository.getPlantByObjectIdAndTrackingId(
            objectId = plantItem.serverObjectId,
            trackingId = identification.trackingId
        )
    }

    private suspend fun addFavorite(position: Int, folder: PlantFolder?) {
        val (identification, plantItem) = getIdentificationAndPlantItem(position) ?: return
        val favorite = addFavorite(identification, plantItem, folder)
        // Navigation happens only when the repository returns the new favorite; a null result
        // leaves the user on this screen.
        if (favorite != null) {
            navigateToObjectInfo(identification, plantItem)
        }
    }

    private suspend fun addFavorite(
        identification: IdentificationResult,
        plantResult: RecognitionResult,
        folder: PlantFolder?
    ): FavoritePlant? {
        // Both analytics events are sent only when content is loaded, before the repository call,
        // so they are logged even if saving yields null.
        val content = _recognitionContent.value ?: return null

        trackerAddToFavorite.trackAddedToFavorite(IAddToFavoriteEventsTracker.From.CAROUSEL)
        trackerAddFavoriteToLocation.trackActionLocationClicked(
            location = folder.toLocationAnalytic(),
            mode = IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_TO_MY_PLANTS
        )

        // The two repository calls differ in their inputs. The diagnosed path adds the health
        // flag, while the other path passes the identification's server image id.
        val wasPlantDiagnosed = content.diagnosing.isPlantDiagnosed
        // This image id is read from the current content and passed as the user image in both
        // branches.
        val slId = content.identification!!.serverImageId

        return if (wasPlantDiagnosed) {
            favoriteRepository.addFavoriteFromRecognition(
                trackingId = identification.trackingId,
                serverObjectId = plantResult.serverObjectId,
                ref = plantResult.ref(),
                isPlantHealthy = content.diagnosing.isPlantHealthy,
                userImageId = slId,
                localUserImageId = null,
                folder = folder
            )
        } else {
            favoriteRepository.addFavorite(
                trackingId = identification.trackingId,
                serverImageId = identification.serverImageId,
                serverObjectId = plantResult.serverObjectId,
                ref = plantResult.ref(),
                userImageId = slId,
                localUserImageId = null,
                folder = folder
            )
        }
    }

    private fun navigateToObjectInfo(
        identification: IdentificationResult,
        plantResult: RecognitionResult
    ) {
        // The plants sub-tab is selected first, and the info screen is then opened with
        // mainFragment as the pop-up target.
        mainTabActionInteractor.actionOpenPlantsSubTab()
        val actionId = R.id.action_identifyPlantHistoryResultFragment_to_plantInfoFragment
        navigateTo(
            actionId = actionId,
            args = PlantInfoFragment.buildArgsFromHistory(
                trackingId = identification.trackingId,
                serverObjectId = plantResult.serverObjectId,
                serverImageId = identification.serverImageId,
                ref = plantResult.ref()
            ),
            popUpTo = R.id.mainFragment
        )
    }

    /**
     * Always logs the HISTORY mode with the CAROUSEL type; only the plant status varies.
     */
    private fun trackViewResultScreen(isPlantHealthy: Boolean?) {
        trackerViewResult.trackScreenShown(
            mode = IViewManyResultEventsTracker.Mode.HISTORY,
            type = IViewManyResultEventsTracker.Type.CAROUSEL,
            plantStatus = isPlantHealthy.toPlantStatus()
        )
    }

    fun onAddToFavoriteFolderSelected(position: Int, folder: PlantFolder?) {
        // Runs on the IO dispatcher because adding a favorite calls suspending repository methods.
        viewModelScope.launch(Dispatchers.IO) {
            addFavorite(position, folder)
        }
    }

    fun onBtnAddToMyPlantsClicked(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Existing favorites go straight to their info screen. Otherwise the folder-options
            // sheet is opened and nothing is saved here.
            val favoritePlant = getFavoritePlantByIdentificationAndPlantItem(position)
            if (favoritePlant != null) {
                // navigate to favorite info if favorite plant exists
                val (identification, plantItem) = getIdentificationAndPlantItem(position) ?: return@launch
                navigateToObjectInfo(identification, plantItem)
            } else {
                // navigate to folder options if favorite plant does not exist and "Add" button was clicked
                navigateTo(actionId = R.id.action_global_to_favoriteFolderOptionsBottomSheetFragment)
            }
        }
    }

    fun onBtnShareClicked(position: Int) {
        // The share click is tracked before the lookup, so it is counted even when no content is
        // loaded and nothing is shared.
        trackerObjectInfo.trackShareClicked(IObjectInfoEventsTracker.From.CAROUSEL)
        val (_, plantItem) = getIdentificationAndPlantItem(position) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val text = sharePlantInfoUseCase(
                serverObjectId = plantItem.serverObjectId,
                type = ObjectType.PLANT
            )
            // A null text from the use case means nothing is shared and no message is shown.
            text?.let { shareContent(it) }
        }
    }
}
