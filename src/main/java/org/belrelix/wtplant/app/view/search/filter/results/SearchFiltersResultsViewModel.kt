/*
 * Turns the chosen filters into a paged result list and a row of removable tags. The filters live
 * in one StateFlow, and the tags are derived from it. The result list is derived instead from the
 * interactor's search state and results flows, which this class only reads. Construction starts
 * the first search, and removing a tag rebuilds the filters and starts a new search. Reaching the
 * end of the list and pressing retry both continue the current search. Item taps look the id up in
 * the interactor's current results to choose the mushroom or plant screen.
 */
package org.belrelix.wtplant.app.view.search.filter.results

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.data.interactors.search.ISearchFilterInteractor
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.repository.ISearchRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.search.common.model.toModelUi
import org.belrelix.wtplant.app.view.search.filter.results.model.SearchFiltersResultsStateUi
import org.belrelix.wtplant.app.view.search.filter.results.model.SearchTagUi
import org.belrelix.wtplant.app.view.search.filter.results.model.toSearchTagsUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Lists the plants that match the filters chosen on the filters screen, page by page, with the
 * chosen filters shown as removable tags; removing a tag searches again with the rest.
 */
class SearchFiltersResultsViewModel(
    filter: SearchFilters,
    private val searchFilterInteractor: ISearchFilterInteractor,
    private val searchRepository: ISearchRepository,
) : BaseViewModel() {

    /**
     * Holds the filters in use. After construction, onTagRemoved is the only writer, and each
     * write is followed by a new search with the same value.
     */
    private val _filters = MutableStateFlow(filter)
    val filters: StateFlow<SearchFilters> = _filters.asStateFlow()

    /**
     * Started eagerly and seeded with the constructor's filters, so tags exist before any
     * collector subscribes. Each change of the filters maps to a new tag list.
     */
    val tags: StateFlow<List<SearchTagUi>> = _filters
        .map { it.toSearchTagsUi() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, filter.toSearchTagsUi())

    /**
     * Pairs the latest search state with the latest results. Results are shown only in the paging
     * and load-more-error states, so Loading hides whatever list the interactor still holds.
     * Started lazily, the combination runs only after the first collector arrives and reads
     * Loading until then.
     */
    val screenState: StateFlow<SearchFiltersResultsStateUi> =
        combine(
            searchFilterInteractor.searchState,
            searchFilterInteractor.searchResults,
        ) { searchState, results ->
            when (searchState) {
                ISearchFilterInteractor.SearchState.Loading -> SearchFiltersResultsStateUi.Loading
                // While another page loads, the current results get a trailing LoadMore entry,
                // e.g. 20 results give a 21-item list.
                ISearchFilterInteractor.SearchState.LoadingMore -> SearchFiltersResultsStateUi.Content(
                    results.map { it.toModelUi() } + SearchPlantUi.LoadMore
                )

                ISearchFilterInteractor.SearchState.Content -> SearchFiltersResultsStateUi.Content(
                    results.map { it.toModelUi() }
                )

                is ISearchFilterInteractor.SearchState.Error ->
                    SearchFiltersResultsStateUi.Error(searchState.throwable)

                is ISearchFilterInteractor.SearchState.LoadMoreError ->
                    SearchFiltersResultsStateUi.LoadMoreError(
                        results.map { it.toModelUi() },
                        searchState.throwable,
                    )
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, SearchFiltersResultsStateUi.Loading)

    init {
        // The first search runs during construction with the passed filters, so the screen loads
        // without any user action.
        searchFilterInteractor.doNewSearch(filter)
    }

    fun onTagRemoved(tag: SearchTagUi) {
        val filters = _filters.value
        // Every category drops entries equal to the tag's type, so a type present in several
        // categories leaves all of them. Removing a type that is absent leaves the filters
        // unchanged, but a new search still runs.
        _filters.value = SearchFilters(
            collection = filters.collection.filter { it != tag.type },
            height = filters.height.filter { it != tag.type },
            maintenance = filters.maintenance.filter { it != tag.type },
            other = filters.other.filter { it != tag.type },
        )
        // Reads the value just written, so the search always uses the reduced filters.
        searchFilterInteractor.doNewSearch(_filters.value)
    }

    fun onItemClicked(id: String) {
        // Looks the id up in the interactor's current results, not in the UI list. An id not found
        // there, such as the LoadMore row, makes the tap do nothing.
        val searchItem = searchFilterInteractor.searchResults.value
            .firstOrNull { it.searchItem.serverObjectId == id }
            ?.searchItem ?: return
        // Only a guide type that reports mushroom opens the mushroom screen. Missing dynamic data
        // or a missing guide type falls through to the plant screen.
        if (searchItem.dynamicData?.guideType?.isMushroom() == true) {
            navigateTo(
                R.id.action_searchFiltersResultsFragment_to_graph_object_mushroom_info,
                MushroomInfoFragment.buildArgsFromSearchFilters(searchItem)
            )
        } else {
            navigateTo(
                R.id.action_searchFiltersResultsFragment_to_graph_object_info_plant,
                PlantInfoFragment.buildArgsFromSearchFilters(searchItem)
            )
        }
    }

    /**
     * Retry and end-of-list both call doContinueSearch rather than doNewSearch, so the filters and
     * search stay the same.
     */
    fun onBtnTryAgainClicked() {
        searchFilterInteractor.doContinueSearch()
    }

    fun onEndScrolled() {
        searchFilterInteractor.doContinueSearch()
    }
}
