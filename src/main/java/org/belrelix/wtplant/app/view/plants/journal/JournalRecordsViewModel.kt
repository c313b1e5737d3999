/*
 * Shows the journal records of one favorite plant with a row of type filters above them. Each
 * emission of the interactor's record flow for this favorite goes through onNewJournalRecords,
 * which rebuilds the filters from the record types present, keeps earlier selections, and then
 * filters and maps the records into a Data state. Toggling a filter recomputes that state from the
 * cached records. A generation counter lets only the newest update publish. The plant name is
 * loaded once from the favorite repository and cached.
 */
package org.belrelix.wtplant.app.view.plants.journal

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.plants.journal.add.AddJournalRecordBottomSheetFragment
import org.belrelix.wtplant.app.view.plants.journal.model.JournalFilterItemUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalItemTypeUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordsUiState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class JournalRecordsViewModel(
    override val favoriteId: Long,
    journalRecordsInteractor: IJournalRecordsInteractor,
    private val favoriteRepository: IFavoriteRepository,
    deviceInfoRepository: IDeviceInfoRepository,
    journalRecordsEventsTracker: IJournalRecordsEventsTracker
) : BaseJournalRecordsViewModel(journalRecordsInteractor, deviceInfoRepository, journalRecordsEventsTracker) {

    private val _filterItems = MutableStateFlow<List<JournalFilterItemUi>>(emptyList())
    val filterItems: StateFlow<List<JournalFilterItemUi>> = _filterItems.asStateFlow()

    private val _recordItemsState = MutableStateFlow<JournalRecordsUiState>(JournalRecordsUiState.Idle)
    val recordItemsState = _recordItemsState.asStateFlow()

    // Latest records received from the interactor, available before stateIn publishes them
    private var currentRecords: List<JournalRecord> = emptyList()

    // Only the most recently started record state update may publish its result
    private var recordsStateGeneration = 0

    /**
     * Sharing starts eagerly, so records are collected from construction on. This is declared
     * after the fields onNewJournalRecords writes, so those are initialized if collection starts
     * during construction.
     */
    private val journalRecords: StateFlow<List<JournalRecord>> =
        journalRecordsInteractor.getAllRecordsForFavoriteFlow(favoriteId)
            .onEach { journalRecords -> onNewJournalRecords(journalRecords) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList()
            )

    private var favoritePlant: MyPlantWithImageAndFolder? = null

    /**
     * A null result is not cached, so the repository is asked again on the next call and an empty
     * name is returned meanwhile.
     */
    override suspend fun getPlantName(): String {
        if (favoritePlant == null) {
            favoritePlant = favoriteRepository.getPlantWithImageAndFolder(favoriteId)
        }
        return favoritePlant?.plantName.orEmpty()
    }

    override fun navigateToAddJournalRecordBottomSheetFragment() {
        navigateTo(
            actionId = R.id.action_journalRecordsFragment_to_addJournalRecordBottomSheetFragment,
            args = AddJournalRecordBottomSheetFragment.buildArgs(favoriteId)
        )
    }

    override fun navigateToGallery(itemIndex: Int, photosSources: List<ImageSource>) {
        navigateTo(
            actionId = R.id.action_journalRecordsFragment_to_galleryFragment,
            args = GalleryFragment.buildArgsPlant(photosSources, itemIndex)
        )
    }

    /**
     * index must be a valid position in the current filter list, or set throws. The analytics
     * event fires only when a filter is switched on, not when it is switched off.
     */
    fun onFilterClicked(index: Int, item: JournalFilterItemUi) {
        val wasCheckedBefore = item.isSelected
        val updatedFilterItems = filterItems.value.toMutableList().apply {
            set(index, item.copy(isSelected = !wasCheckedBefore))
        }
        _filterItems.value = updatedFilterItems
        viewModelScope.launch {
            // currentRecords is passed because it already holds records that journalRecords may
            // not have published yet.
            updateRecordsItemsState(filterItems.value, currentRecords)
        }
        if (!wasCheckedBefore) {
            journalRecordsEventsTracker.onJournalFilterBtnApplied()
        }
    }

    private suspend fun updateRecordsItemsState(
        filterItems: List<JournalFilterItemUi>,
        records: List<JournalRecord> = journalRecords.value
    ) {
        // Example: a filter tap starts update 1, then new records start update 2 before update 1
        // resumes from mapping. When update 1 finishes, 1 differs from 2, so its stale list is
        // dropped.
        val generation = ++recordsStateGeneration
        val filteredAndMapped = mapToJournalRecordItemsUi(records, filterItems)
        if (generation == recordsStateGeneration) {
            _recordItemsState.value = JournalRecordsUiState.Data(filteredAndMapped)
        }
    }

    private suspend fun mapToJournalRecordItemsUi(
        records: List<JournalRecord>,
        filterItems: List<JournalFilterItemUi>
    ): List<JournalRecordUi> {
        // Records are filtered first and then mapped to UI items, so mapping runs only for records
        // that will be shown. The offset item goes in front of the finished list.
        return withFilterItemsOffset(
            items = records
                .let { journalRecords -> filteredRecords(journalRecords, filterItems) }
                .map { record -> mapRecordToUi(record) },
            filterItemsCount = filterItems.size
        )
    }

    // All records are shown when there are no filters or when all or none of them are selected
    private fun filteredRecords(
        records: List<JournalRecord>,
        filterItems: List<JournalFilterItemUi>
    ): List<JournalRecord> = when {
        filterItems.isEmpty() -> records
        filterItems.all { it.isSelected } -> records
        filterItems.all { !it.isSelected } -> records
        else -> records.filter { record ->
            filterItems
                .filter { it.isSelected }
                .flatMap { it.type.referredTypeIds }
                .toSet()
                .contains(record.data.typeId)
        }
    }

    private suspend fun onNewJournalRecords(journalRecords: List<JournalRecord>) {
        currentRecords = journalRecords
        // The filters are built from the distinct type ids in the new records. A type gets a
        // filter if any of its referred ids appears among them, and filters follow enum order.
        val indexes = journalRecords.map { it.data.typeId }.toSet()
        val filterTypes = JournalItemTypeUi.entries.filter { type ->
            indexes.intersect(type.referredTypeIds).isNotEmpty()
        }
        updateFilterItems(filterTypes, journalRecords)
    }

    private suspend fun updateFilterItems(filterTypes: List<JournalItemTypeUi>, records: List<JournalRecord>) {
        // Stores current filter items with their selected states
        val filterItemsCurrent = filterItems.value.associate { it.type to it.isSelected }

        // Types that are new get an unselected filter. Types that are no longer present are
        // dropped together with their selection, so only the remaining filters shape the list.
        val filterItems = filterTypes.map { type ->
            val isChecked = filterItemsCurrent[type] ?: false
            JournalFilterItemUi(type = type, isSelected = isChecked)
        }
        _filterItems.value = filterItems
        updateRecordsItemsState(filterItems, records)
    }

    /**
     * The placeholder is added only for two or more filters. With a single filter or none, the
     * records are returned unchanged.
     */
    private fun withFilterItemsOffset(items: List<JournalRecordUi>, filterItemsCount: Int): List<JournalRecordUi> =
        if (filterItemsCount > 1) {
            items.toMutableList().apply { add(0, JournalRecordUi.FilterItemsOffset) }
        } else {
            items
        }
}
