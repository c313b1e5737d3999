/*
 * Holds the selection state of four groups of plant search filters, combines the selected entries
 * into one SearchFilters value and keeps a live result count for it. Item clicks and
 * updateSearchFilters replace the four MutableStateFlow lists, and combine rebuilds searchFilters
 * from them. Collecting hasFilters puts the count into Loading on each change, and a debounced
 * pipeline started in init asks the repository for the count and stores the result. Tapping "show
 * results" navigates with whatever searchFilters holds at that moment.
 */
package org.belrelix.wtplant.app.view.search.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker
import org.belrelix.wtplant.app.data.model.SearchFilterCollection
import org.belrelix.wtplant.app.data.model.SearchFilterHeight
import org.belrelix.wtplant.app.data.model.SearchFilterMaintenance
import org.belrelix.wtplant.app.data.model.SearchFilterOther
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.data.model.isEmpty
import org.belrelix.wtplant.app.repository.ISearchRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.search.filter.model.FiltersCountResultStateUi
import org.belrelix.wtplant.app.view.search.filter.model.SearchFilterCollectionItemUi
import org.belrelix.wtplant.app.view.search.filter.model.SearchFilterTagItemUi
import org.belrelix.wtplant.app.view.search.filter.model.SelectableSearchFilter
import org.belrelix.wtplant.app.view.search.filter.model.toUi
import org.belrelix.wtplant.app.view.search.filter.results.SearchFiltersResultsFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SearchFiltersViewModel(
    private val searchRepository: ISearchRepository,
    private val trackerSearchScreenEvents: ISearchScreenEventsTracker,
) : BaseViewModel() {

    /**
     * Each group starts with every entry of its enum, in declaration order, mapped through toUi()
     * with its default selection; the lists never change length or order afterwards, only
     * selection flags.
     */
    private val _filterCollectionItems = MutableStateFlow(
        SearchFilterCollection.entries.map { filterCollection ->
            filterCollection.toUi()
        }
    )
    val filterCollectionItems = _filterCollectionItems.asStateFlow()
    private val _filterHeightItems = MutableStateFlow(
        SearchFilterHeight.entries.map { filterHeight ->
            filterHeight.toUi()
        }
    )
    val filterHeightItems = _filterHeightItems.asStateFlow()
    private val _filterMaintenanceItems = MutableStateFlow(
        SearchFilterMaintenance.entries.map { searchFilterMaintenance ->
            searchFilterMaintenance.toUi()
        }
    )
    val filterMaintenanceItems = _filterMaintenanceItems.asStateFlow()
    private val _filterOtherItems = MutableStateFlow(
        SearchFilterOther.entries.map { filterOther ->
            filterOther.toUi()
        }
    )
    val filterOtherItems = _filterOtherItems.asStateFlow()

    /**
     * Started eagerly so that value is kept current even with no collector, which
     * onShowResultsClicked relies on; it reads SearchFilters() until combine has seen all four
     * lists.
     */
    private val searchFilters: StateFlow<SearchFilters> = combine(
        filterCollectionItems,
        filterHeightItems,
        filterMaintenanceItems,
        filterOtherItems
    ) { collection, height, maintenance,  other ->
        getSearchFilter(collection, height, maintenance, other)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchFilters())

    private val _filtersCountResultState = MutableStateFlow<FiltersCountResultStateUi>(
        FiltersCountResultStateUi.Count(0)
    )
    val filtersCountResultState = _filtersCountResultState.asStateFlow()

    /**
     * onEach runs for every upstream emission of searchFilters, not just when the Boolean changes,
     * so each filter change sets Loading. That Loading state is what lets the distinctUntilChanged
     * in init pass equal filters through again. Being lazily started, none of this happens until
     * something collects hasFilters.
     */
    val hasFilters = searchFilters
        .map { it.isEmpty.not() }
        .onEach {
            _filtersCountResultState.emit(FiltersCountResultStateUi.Loading)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = false
        )

    init {
        viewModelScope.launch {
            // The 500 ms debounce lets rapid taps and the four separate emissions from
            // updateSearchFilters settle into one request. distinctUntilChanged then skips a
            // request when the settled filters equal the last ones sent and the count is not
            // waiting in Loading. flatMapLatest cancels a
            // count still in flight once newer filters arrive, so an older result never overwrites
            // a newer one.
            searchFilters
                .debounce(500)
                .distinctUntilChanged { old, new ->
                    old == new && _filtersCountResultState.value !is FiltersCountResultStateUi.Loading
                }
                .flatMapLatest { searchFilters ->
                    flow {
                        // getSearchResultsCount returns a Result, so a failed count reaches
                        // onSearchFiltersCountResult as a value and the collection in init keeps
                        // running.
                        emit(searchRepository.getSearchResultsCount(searchFilters))
                    }
                }
                .collect { onSearchFiltersCountResult(it) }
        }
    }

    /**
     * Keeps only selected items, in their list order; for example, heights with the second and
     * fourth entries selected give height = [second type, fourth type], and a group with nothing
     * selected gives an empty list.
     */
    private fun getSearchFilter(
        collections: List<SearchFilterCollectionItemUi>,
        heights: List<SearchFilterTagItemUi<SearchFilterHeight>>,
        maintenances: List<SearchFilterTagItemUi<SearchFilterMaintenance>>,
        others: List<SearchFilterTagItemUi<SearchFilterOther>>,
    ): SearchFilters {
        return SearchFilters(
            collection = collections.filter { it.isSelected }.map { it.type },
            height = heights.filter { it.isSelected }.map { it.type },
            maintenance = maintenances.filter { it.isSelected }.map { it.type },
            other = others.filter { it.isSelected }.map { it.type },
        )
    }

    /**
     * searchFilters.value is the latest combined selection, which may be newer than the count on
     * screen because of the 500 ms debounce.
     */
    fun onShowResultsClicked() {
        trackerSearchScreenEvents.trackFiltersShowResultsBtnClicked()
        navigateTo(
            R.id.action_searchFiltersFragment_to_searchFiltersResultsFragment,
            SearchFiltersResultsFragment.buildArgs(searchFilters.value),
        )
    }

    /**
     * A StateFlow replays its latest value to new collectors, so resetting to Count(0) after the
     * error is shown stops the same error from being shown again.
     */
    fun onCountStateErrorShown() {
        viewModelScope.launch {
            _filtersCountResultState.emit(
                FiltersCountResultStateUi.Count(0)
            )
        }
    }

    /**
     * Rebuilds every group from its enum entries, so the result holds exactly the given selection
     * and any earlier one is dropped; a null argument, or a null group inside it, leaves every
     * entry of that group unselected.
     */
    fun updateSearchFilters(searchFilters: SearchFilters?) {
        viewModelScope.launch {
            _filterCollectionItems.emit(
                SearchFilterCollection.entries
                    .map {
                        it.toUi(
                            isSelected = searchFilters?.collection?.contains(it) == true
                        )
                    }
            )
            _filterHeightItems.emit(
                SearchFilterHeight.entries
                    .map {
                        it.toUi(
                            isSelected = searchFilters?.height?.contains(it) == true
                        )
                    }
            )
            _filterMaintenanceItems.emit(
                SearchFilterMaintenance.entries
                    .map {
                        it.toUi(
                            isSelected = searchFilters?.maintenance?.contains(it) == true
                        )
                    }
            )
            _filterOtherItems.emit(
                SearchFilterOther.entries
                    .map {
                        it.toUi(
                            isSelected = searchFilters?.other?.contains(it) == true
                        )
                    }
            )
        }
    }

    /**
     * Success becomes Count with the number, failure becomes Error carrying the throwable; either
     * one replaces Loading.
     */
    private suspend fun onSearchFiltersCountResult(result: Result<Int>) {
        _filtersCountResultState.emit(
            result.fold(
                onSuccess = {
                    FiltersCountResultStateUi.Count(it)
                },
                onFailure = {
                    FiltersCountResultStateUi.Error(it)
                }
            )
        )
    }

    private suspend fun <T : SelectableSearchFilter> updateSelectedItem(
        stateFlow: MutableStateFlow<List<T>>,
        item: T,
        toggleSelectedStateAction: (item: T, isSelected: Boolean) -> T,
    ) {
        // The item is matched against the current list ignoring its selection flag, so an item
        // from an older list still finds its entry. The rest of the list keeps its order; only
        // that one entry is replaced with its current selection flipped.
        val filters = stateFlow.value.toMutableList()
        // toggleSelectedStateAction(it, item.isSelected) gives each entry the clicked item's flag
        // before comparing. For example, if the clicked item carries isSelected = true, an entry
        // that is currently false is compared as true and still matches on its other fields.
        val index = filters.indexOfFirst { toggleSelectedStateAction(it, item.isSelected) == item }
        filters[index] = toggleSelectedStateAction(
            filters[index],
            !filters[index].isSelected
        )
        // Emitting the new list triggers combine, which produces the next searchFilters value.
        stateFlow.emit(filters)
    }

    /**
     * Passing null deselects every entry in all four groups.
     */
    fun onClearFiltersClicked() {
        updateSearchFilters(null)
    }

    /**
     * Each click handler launches its own coroutine, and each toggle reads the current list value
     * when it runs.
     */
    fun onCollectionItemClicked(item: SearchFilterCollectionItemUi) {
        viewModelScope.launch {
            updateSelectedItem(_filterCollectionItems, item) { filterCollection, isSelected ->
                filterCollection.copy(isSelected = isSelected)
            }
        }
    }

    fun onHeightItemClicked(item: SearchFilterTagItemUi<SearchFilterHeight>) {
        viewModelScope.launch {
            updateSelectedItem(_filterHeightItems, item) { filterHeight, isSelected ->
                filterHeight.copy(isSelected = isSelected)
            }
        }
    }

    fun onMaintenanceItemClicked(item: SearchFilterTagItemUi<SearchFilterMaintenance>) {
        viewModelScope.launch {
            updateSelectedItem(_filterMaintenanceItems, item) { searchFilterMaintenance, isSelected ->
                searchFilterMaintenance.copy(isSelected = isSelected)
            }
        }
    }

    fun onOtherItemClicked(item: SearchFilterTagItemUi<SearchFilterOther>) {
        viewModelScope.launch {
            updateSelectedItem(_filterOtherItems, item) { filterOther, isSelected ->
                filterOther.copy(isSelected = isSelected)
            }

            // Types without a paired filter only get the toggle above.
            if (item.type.getMutuallyExclusiveFilter() == null) return@launch
            val mutuallyExclusiveFilter = item.type.getMutuallyExclusiveFilter()
            // Looks the partner up in the list after the toggle has been emitted; if no entry of
            // that type exists, nothing more is done.
            val isExistedInActiveFilters = _filterOtherItems.value.firstOrNull {
                it.type == mutuallyExclusiveFilter
            } ?: return@launch

            // Deselect the filter that cannot be combined with the one just toggled
            if (isExistedInActiveFilters.isSelected) {
                // The partner is passed straight from the current list, so updateSelectedItem
                // finds it and flips it to unselected. This happens whenever the partner is
                // selected, whichever way the clicked item was flipped, and it makes a second
                // emission of the list.
                updateSelectedItem(_filterOtherItems, isExistedInActiveFilters) { filterOther, isSelected ->
                    filterOther.copy(isSelected = isSelected)
                }
            }
        }
    }
}
