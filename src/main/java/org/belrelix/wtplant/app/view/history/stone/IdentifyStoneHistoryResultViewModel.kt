/*
 * Watches one history recognition, looked up by tracking id, and turns it into screen state, then
 * logs an analytics event when content is present. Two coroutines in viewModelScope share
 * _recognitionContent: the first writes to it on each Content emission, and the second collects
 * its non-null values. resultUiState starts as Loading and goes back to Loading on NoContent.
 */
package org.belrelix.wtplant.app.view.history.stone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IStoneInfoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel

class IdentifyStoneHistoryResultViewModel(
    trackingId: String,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val trackerStoneInfoEvents: IStoneInfoEventsTracker,
) : BaseViewModel() {

    /**
     * Wraps the constructor's trackingId as the key that the repository query needs.
     */
    private val trackingTs = TrackingTs(trackingId)
    /**
     * Stays null until the first Content arrives, which keeps the tracking coroutine idle until
     * then.
     */
    private val _recognitionContent = MutableStateFlow<Recognition.Content?>(null)
    private val _historyUiState = MutableStateFlow<IdentifyStoneHistoryStateUi>(IdentifyStoneHistoryStateUi.Loading)
    val resultUiState: StateFlow<IdentifyStoneHistoryStateUi> = _historyUiState.asStateFlow()

    init {
        viewModelScope.launch {
            recognitionHistoryRepository.getRecognitionByTrackingTsUpdates(trackingTs).collect {
                when (it) {
                    is Recognition.Content -> {
                        _recognitionContent.value = it
                        // Success holds one StoneResultUi per identification, so a recognition
                        // with three identifications yields a list of three.
                        _historyUiState.value = IdentifyStoneHistoryStateUi.Success(it.toModelUi())
                    }
                    // Only the UI state is reset here; _recognitionContent keeps its last value,
                    // so no tracking event fires.
                    Recognition.NoContent -> _historyUiState.value = IdentifyStoneHistoryStateUi.Loading
                }
            }
        }

        // Track the result screen view once content has been loaded
        viewModelScope.launch {
            // A StateFlow skips values equal to its current one, so an equal Content emitted again
            // does not log a second event.
            _recognitionContent.filterNotNull().collect {
                trackViewResultScreen()
            }
        }
    }

    private fun trackViewResultScreen() {
        trackerStoneInfoEvents.trackViewRockDescr(IStoneInfoEventsTracker.Mode.SNAP_HISTORY)
    }
}
