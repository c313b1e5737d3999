/*
 * Turns the stored recognition history into a date-grouped list for the snap history screen, and
 * sends item and start clicks to the matching result or capture screen. Repository updates are
 * mapped on the IO dispatcher and shared. They are then combined with the current date into a
 * state flow that starts as Loading and switches to Content. Construction launches one history
 * refresh, and its Result is kept so that onFragmentResume retries only after a failure. Each
 * navigation handler sends an analytics event before it navigates.
 */
package org.belrelix.wtplant.app.view.plants.snap

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.belrelix.wtplant.app.analytics.trackers.INewPlantEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabSnapHistoryScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.history.insect.IdentifyInsectHistoryResultFragment
import org.belrelix.wtplant.app.view.history.mushroom.IdentifyMushroomHistoryResultFragment
import org.belrelix.wtplant.app.view.history.plant.IdentifyPlantHistoryResultFragment
import org.belrelix.wtplant.app.view.history.stone.IdentifyStoneHistoryResultFragment
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryItemUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryStateUi
import org.belrelix.wtplant.app.view.plants.snap.model.HistoryUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SnapHistoryViewModel(
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val objectInfoRepository: IObjectRepository,
    private val dateRepository: IDateRepository,
    private val trackerSnapHistoryScreen: ITabSnapHistoryScreenEventsTracker,
    private val trackerNewPlant: INewPlantEventsTracker
) : BaseViewModel() {

    /**
     * Stays null until the first refresh finishes, so a resume while that refresh is still running
     * starts no second one.
     */
    private val _historyUpdatedResult = MutableStateFlow<Result<Unit>?>(null)

    /**
     * Each identification gets its category from the wrapping history entry. Sharing is lazy with
     * no replay, but the eager combine below subscribes at construction, so upstream starts right
     * away.
     */
    private val _listIdentification: SharedFlow<List<IdentificationResult>> =
        recognitionHistoryRepository.historyIdentificationUpdates
            .map { contents -> contents.map { it.identification.copy(category = it.category) } }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * The whole list is rebuilt when either the history or the date changes. A date change after
     * midnight therefore moves the Today and Yesterday labels without any new history.
     */
    val historyUiState: StateFlow<HistoryStateUi> = combine(
        _listIdentification,
        dateRepository.dateState
    ) { list, todayState -> HistoryStateUi.Content(buildModelUi(list, todayState.date)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, HistoryStateUi.Loading)

    // region ui model
    private suspend fun buildModelUi(
        identifications: List<IdentificationResult>,
        today: LocalDate
    ): HistoryUi {
        // An empty history gives the dedicated empty state, not a History with no rows.
        if (identifications.isEmpty()) return HistoryUi.HistoryEmpty
        val yesterday = today.minusDays(1)
        return HistoryUi.History(
            identifications.groupBy {
                // Items are keyed by local midnight in the device zone, and the keys are sorted
                // newest first. For example, items at 23:30 and at 00:10 the next day land in two
                // separate groups.
                convertToLocalDate(it.date).atStartOfDay()
            }.toSortedMap(reverseOrder()).flatMap { entry ->
                val list = mutableListOf<HistoryItemUi>()
                val date = entry.key.toLocalDate()
                // If today is day D, the group for D gets the today string and D minus one gets
                // the yesterday string. Older groups show the date of the group's first item.
                val dateUi = when (date) {
                    today -> R.string.snap_history_date_today.toTextUi()
                    yesterday -> R.string.snap_history_date_yesterday.toTextUi()
                    else -> entry.value[0].date.toTextUi()
                }
                list.add(HistoryItemUi.Date(dateUi))
                // Within a day, items are ordered by trackingId, highest first. Each
                // identification needs at least one recognition entry, because first() throws on
                // an empty list.
                list += entry.value.sortedByDescending { it.trackingId }.map { identification ->
                    val firstIdentification = identification.identifications.first()
                    // The name is null when the cache holds no dynamic data for the server object
                    // id.
                    val name = buildName(firstIdentification)
                    identification.toModelUi(name)
                }
                list
            }
        )
    }

    /**
     * Returns null if the cache lookup returns null.
     */
    private suspend fun buildName(firstIdentification: RecognitionResult): String? {
        return objectInfoRepository.getDynamicDataFromCache(
            firstIdentification.serverObjectId
        )?.dynamicNameWithBotanical
    }

    /**
     * Uses the system default zone at call time, so grouping follows the device's current time
     * zone.
     */
    private fun convertToLocalDate(data: Date): LocalDate {
        return Instant.ofEpochMilli(data.time)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }

    // endregion

    // region update

    init {
        doUpdateHistory()
    }

    private fun doUpdateHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Writing a StateFlow value from the IO thread is allowed; the Result of updateHistory
            // replaces any earlier outcome.
            _historyUpdatedResult.value =
                recognitionHistoryRepository.updateHistory()
        }
    }

    fun onFragmentResume() {
        // Only a failed last refresh triggers a retry; success or a pending first refresh does
        // nothing.
        if (_historyUpdatedResult.value?.isFailure == true) {
            doUpdateHistory()
        }
    }

    // endregion

    // region navigation
    fun onItemClicked(id: String, type: HistoryItemUi.Identify.Type) {
        trackerSnapHistoryScreen.trackActionHistoryItemClicked()
        // Each type maps to its own navigation action and argument builder, and all of them
        // receive the same id.
        when (type) {
            HistoryItemUi.Identify.Type.PLANT -> navigateTo(
                R.id.action_mainFragment_to_identifyPlantHistoryResultFragment,
                IdentifyPlantHistoryResultFragment.buildArgs(id)
            )

            HistoryItemUi.Identify.Type.MUSHROOM -> navigateTo(
                R.id.action_mainFragment_to_identifyMushroomHistoryResultFragment,
                IdentifyMushroomHistoryResultFragment.buildArgs(id)
            )

            HistoryItemUi.Identify.Type.STONE -> navigateTo(
                R.id.action_mainFragment_to_identifyStoneHistoryResultFragment,
                IdentifyStoneHistoryResultFragment.buildArgs(id)
            )

            HistoryItemUi.Identify.Type.INSECT -> navigateTo(
                R.id.action_mainFragment_to_identifyInsectHistoryResultFragment,
                IdentifyInsectHistoryResultFragment.buildArgs(id)
            )
        }
    }

    fun onStartIdentificationClicked() {
        // The capture screen is opened with MY_PLANTS as its source.
        trackerNewPlant.trackAddNewPlantClicked(INewPlantEventsTracker.Mode.IDENTIFICATION)
        navigateTo(
            R.id.action_mainFragment_to_captureIdentifyPlantFragment,
            CaptureIdentifyPlantFragment.buildArgs(
                CaptureIdentifyPlantTask(CaptureIdentifyPlantTask.Source.MY_PLANTS)
            )
        )
    }

    // endregion
}
