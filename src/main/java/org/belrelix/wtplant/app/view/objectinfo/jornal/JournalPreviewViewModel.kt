/*
 * Builds the journal preview list for a plant in favorites. Each change of the favorite state
 * switches to a flow of that favorite's newest records. Bursts of updates are debounced, then the
 * records become header, record, empty and "show all" items. The latest list is shared and
 * replayed to new collectors. Adding records, opening photos and showing all records are forwarded
 * to the journal actions.
 */
package org.belrelix.wtplant.app.view.objectinfo.jornal

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IJournalActions
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.model.JournalItemUi
import org.belrelix.wtplant.app.view.plants.journal.BaseJournalRecordsViewModel

/**
 * Favorite id and plant name come from the current value of the plant's favorite state, so they
 * follow the same source as the list.
 */
class JournalPreviewViewModel(
    private val plantDataProvider: IPlantDataStateProvider,
    private val journalActions: IJournalActions,
    journalRecordsInteractor: IJournalRecordsInteractor,
    deviceInfoRepository: IDeviceInfoRepository,
    journalRecordsEventsTracker: IJournalRecordsEventsTracker
) : BaseJournalRecordsViewModel(journalRecordsInteractor, deviceInfoRepository, journalRecordsEventsTracker) {

    companion object {
        private const val TOP_RECORDS_TO_SHOW = 3
    }

    // One record more than shown is loaded to know whether "show all" is needed
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val lastJournalRecords: SharedFlow<List<JournalItemUi>> =
        plantDataProvider.plantInFavoriteState
            .flatMapLatest { folder ->
                folder?.let {
                    // When the state becomes null, the previous records flow is cancelled and a
                    // single null is emitted instead.
                    journalRecordsInteractor.getTopRecordsForFavoriteFlow(folder.id, TOP_RECORDS_TO_SHOW + 1)
                } ?: flowOf(null)
            }
            .debounce(70L)
            .map { records ->
                buildRecordsUiList(records)
            }
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    private suspend fun buildRecordsUiList(
        records: List<JournalRecord>?
    ): List<JournalItemUi> {
        // A null comes from a plant that is not in favorites, so the preview is empty, with no
        // header.
        if (records == null) return emptyList()
        val listItems = mutableListOf<JournalItemUi>()
        listItems.add(JournalItemUi.HeaderUi)
        if (records.isEmpty()) {
            listItems.add(JournalItemUi.EmptyRecordsUi)
        } else {
            // Loading asks for four records, so only the first three are mapped to record items
            // here.
            records.take(TOP_RECORDS_TO_SHOW)
                .map { mapRecordToUi(it) }
                .map { JournalItemUi.RecordUi(it) }
                .also { listItems.addAll(it) }
            // For example, four loaded records give three rows plus "show all", while exactly
            // three give no "show all" item.
            if (records.size > TOP_RECORDS_TO_SHOW) {
                listItems.add(JournalItemUi.ShowAllRecordsUi)
            }
        }
        return listItems
    }

    /**
     * Throws when the plant is not in favorites, so callers may use it only while a favorite is
     * present.
     */
    override val favoriteId: Long
        get() = (plantDataProvider.plantInFavoriteState.value
            ?: throw IllegalAccessException("Access to favoriteId when plantInFavoriteState is null")).id

    override suspend fun getPlantName(): String {
        // Falls back to an empty name when there is no favorite.
        return plantDataProvider.plantInFavoriteState.value?.plantName.orEmpty()
    }

    override fun navigateToAddJournalRecordBottomSheetFragment() {
        journalActions.onAddJournalRecordClicked()
    }

    override fun navigateToGallery(itemIndex: Int, photosSources: List<ImageSource>) {
        journalActions.onJournalPhotoClicked(itemIndex, photosSources)
    }

    fun onShowAllClicked() {
        // The click event is tracked before navigation is requested.
        journalRecordsEventsTracker.onShowAllJournalRecordsBtnClicked()
        journalActions.showAllJournalRecords()
    }
}
