/*
 * Follows repository updates for the recognition tied to a tracking id, turning them into the
 * screen's UI state and logging a view event. Two coroutines in viewModelScope share
 * _recognitionContent: the first stores each Content and emits Success with mapped items, or
 * Loading on NoContent; the second waits for stored content and calls the tracker.
 */
package org.belrelix.wtplant.app.view.history.insect

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IInsectInfoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel

class IdentifyInsectHistoryResultViewModel(
    trackingId: String,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val trackerInsectInfoEvents: IInsectInfoEventsTracker,
) : BaseViewModel() {

    private val trackingTs: TrackingTs = TrackingTs(trackingId)

    /**
     * Starts null, so the tracking coroutine stays idle until the first Content arrives; nothing
     * sets it back to null.
     */
    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)
    private val _historyUiState = MutableStateFlow<IdentifyInsectHistoryStateUi>(IdentifyInsectHistoryStateUi.Loading)
    val resultUiState = _historyUiState.asStateFlow()

    init {
        viewModelScope.launch {
            recognitionHistoryRepository.getRecognitionByTrackingTsUpdates(trackingTs).collect { recognition ->
                when (recognition) {
                    is Recognition.Content -> {
                        _recognitionContent.emit(recognition)
                        _historyUiState.emit(
                            IdentifyInsectHistoryStateUi.Success(recognition.toModelUi())
                        )
                    }
                    Recognition.NoContent -> {
                        // A later NoContent puts the screen back to Loading, but the stored
                        // content stays, so no new view event follows.
                        _historyUiState.emit(IdentifyInsectHistoryStateUi.Loading)
                    }
                }
            }
        }
        viewModelScope.launch {
            // StateFlow skips values equal to its current one, so the event fires once per
            // distinct Content rather than once per update.
            _recognitionContent.filterNotNull().collect {
                trackViewResultScreen()
            }
        }
    }

    private fun trackViewResultScreen() {
        trackerInsectInfoEvents.trackViewInsectDescr(IInsectInfoEventsTracker.Mode.SNAP_HISTORY)
    }
}
