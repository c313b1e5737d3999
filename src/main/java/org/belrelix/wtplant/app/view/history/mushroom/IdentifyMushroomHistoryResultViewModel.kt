/*
 * Shows a stored mushroom recognition, found by its tracking id, and lets the user share one
 * result from it. The init block starts two coroutines. One collects repository updates,
 * publishing Loading while there is no content and Success with mapped items once content arrives,
 * and also caches that content. The other watches the cache and fires a screen-shown event for
 * each Content it holds. Share requests read the cached content by position, so they do nothing
 * until content has loaded.
 */
package org.belrelix.wtplant.app.view.history.mushroom

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IViewManyMushroomEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.data.usecases.share.ISharePlantInfoUseCase
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel

class IdentifyMushroomHistoryResultViewModel(
    trackingId: String,
    private val sharePlantInfoUseCase: ISharePlantInfoUseCase,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val trackerViewMushroom: IViewManyMushroomEventsTracker,
) : BaseViewModel() {

    private val trackingTs = TrackingTs(trackingId)

    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)
    private val _historyUiState = MutableStateFlow<IdentifyMushroomHistoryStateUi>(
        IdentifyMushroomHistoryStateUi.Loading
    )
    private val resultUiState: StateFlow<IdentifyMushroomHistoryStateUi> = _historyUiState.asStateFlow()

    init {
        viewModelScope.launch {
            recognitionHistoryRepository.getRecognitionByTrackingTsUpdates(trackingTs)
                .collect { recognition ->
                    when (recognition) {
                        Recognition.NoContent -> {
                            // A later NoContent emission puts the screen back to Loading but keeps
                            // the cached content, so sharing still uses the last content received.
                            _historyUiState.value = IdentifyMushroomHistoryStateUi.Loading
                        }
                        is Recognition.Content -> {
                            _recognitionContent.value = recognition
                            _historyUiState.value =
                                IdentifyMushroomHistoryStateUi.Success(recognition.toModelUi())
                        }
                    }
                }
        }
        viewModelScope.launch {
            // Fires once per distinct Content stored, since a StateFlow skips values equal to its
            // current one, and the initial null is filtered out.
            _recognitionContent.filterIsInstance<Recognition.Content>().collect { recognition ->
                trackViewResultScreen()
            }
        }
    }

    private fun getIdentificationAndPlantItem(
        position: Int
    ): Pair<IdentificationResult, RecognitionResult>? {
        // Pairs the whole identification with the result at the given position, or gives null
        // before any content is cached.
        return _recognitionContent.value?.identification?.let { identification ->
            identification.identifications.run { get(position) }
                .run { Pair(identification, this) }
        }
    }

    private fun trackViewResultScreen() {
        trackerViewMushroom.trackScreenShown(IViewManyMushroomEventsTracker.Mode.CAROUSEL_HISTORY)
    }

    fun getResultUiState() = resultUiState

    fun onBtnShareClicked(position: Int) {
        val plants = getIdentificationAndPlantItem(position) ?: return
        val (_, identificationResult) = plants
        // The share text is built on the IO dispatcher, and a null text means nothing is shared.
        viewModelScope.launch(Dispatchers.IO) {
            val text = sharePlantInfoUseCase(
                serverObjectId = identificationResult.serverObjectId,
                type = ObjectType.MUSHROOM
            )
            text?.let { shareContent(it) }
        }
    }
}
