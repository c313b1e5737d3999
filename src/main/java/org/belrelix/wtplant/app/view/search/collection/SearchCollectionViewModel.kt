/*
 * Runs a paged search within one guide collection and routes a tapped result to its info screen.
 * At construction it sets the interactor's search options for the given guide type and starts a
 * collector that turns debounced query text into new searches. The screen state is built from two
 * interactor flows, the search state and the current results, so the interactor owns all results
 * and paging. A tap looks the item up in those results, saves it as recent and then navigates.
 */
package org.belrelix.wtplant.app.view.search.collection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.interactors.search.ISearchInteractor
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.repository.ISearchRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.search.collection.model.SearchGroupStateUi
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.search.common.model.toModelUi
import org.belrelix.wtplant.app.view.util.TextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SearchCollectionViewModel(
    private val guideType: GuideType,
    private val searchInteractor: ISearchInteractor,
    private val searchRepository: ISearchRepository,
) : BaseViewModel() {

    private val _titleStateFlow: MutableStateFlow<TextUi> = MutableStateFlow(TextUi.NoText)
    val titleStateFlow: StateFlow<TextUi> = _titleStateFlow.asStateFlow()

    private val debounceSearch = MutableSharedFlow<String>()

    /**
     * stateIn with Lazily starts combining only on the first collector and keeps going for the
     * life of viewModelScope; until then readers see Loading.
     */
    val screenState: StateFlow<SearchGroupStateUi> =
        combine(
            searchInteractor.searchState,
            searchInteractor.searchResults,
        ) { searchState, results ->
            when (searchState) {
                // The initial state shows a spinner rather than an empty list.
                ISearchInteractor.SearchState.Default -> SearchGroupStateUi.Loading
                ISearchInteractor.SearchState.Loading -> SearchGroupStateUi.Loading
                // The LoadMore item is added after the loaded results so the list can show a
                // footer while the next page loads.
                ISearchInteractor.SearchState.LoadingMore -> SearchGroupStateUi.Content(
                    results.map { it.toModelUi() } + SearchPlantUi.LoadMore
                )

                ISearchInteractor.SearchState.Success -> SearchGroupStateUi.Content(
                    results.map { it.toModelUi() }
                )

                is ISearchInteractor.SearchState.Error ->
                    SearchGroupStateUi.Failure(searchState.throwable)

                is ISearchInteractor.SearchState.LoadMoreError ->
                    SearchGroupStateUi.LoadMoreFailure(
                        results.map { it.toModelUi() },
                        searchState.throwable,
                    )
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, SearchGroupStateUi.Loading)

    init {
        viewModelScope.launch {
            _titleStateFlow.emit(guideType.toModelUi())
        }
        // Typing "r", "ro", "ros" less than 300 ms apart yields one search for "ros";
        // distinctUntilChanged then skips a settled query equal to the one before it.
        viewModelScope.launch {
            debounceSearch
                .debounce(DEFAULT_DEBOUNCE_MS)
                .distinctUntilChanged()
                .collect { newSearch ->
                    searchInteractor.doNewSearch(newSearch)
                }
        }

        // Options are installed right after both launches.
        searchInteractor.installSearchOptions(
            ISearchInteractor.SearchOptions(
                "",
                1,
                MIN_SEARCH_CHARS,
                PAGE_SIZE,
                guideType,
            )
        )
    }

    /**
     * Searches only the results held at the moment of the tap; an id that is no longer present
     * does nothing.
     */
    fun onItemClicked(id: String) {
        viewModelScope.launch {
            searchInteractor.searchResults.value.firstOrNull {
                it.searchItem.serverObjectId == id
            }?.let { itemWithEntries ->
                saveClickedItemAndNavigate(itemWithEntries.searchItem)
            }
        }
    }

    fun onSearchChanged(query: String) {
        viewModelScope.launch {
            debounceSearch.emit(query)
        }
    }

    /**
     * Retry and reaching the list's end both continue the same search through the interactor.
     */
    fun onBtnTryAgainClicked() {
        searchInteractor.doContinueSearch()
    }

    fun onEndScrolled() {
        searchInteractor.doContinueSearch()
    }

    private suspend fun saveClickedItemAndNavigate(searchItem: SearchItem) {
        // The save finishes before navigation starts.
        withContext(Dispatchers.IO) {
            searchRepository.saveSearchItemRecent(searchItem)
        }
        // A null dynamic data or guide type falls through to the plant info screen, as does any
        // type that is not a mushroom.
        if (searchItem.dynamicData?.guideType?.isMushroom() == true) {
            navigateTo(
                R.id.action_searchCollectionFragment_to_graph_object_info_mushroom,
                MushroomInfoFragment.buildArgsFromSearch(searchItem)
            )
        } else {
            navigateTo(
                R.id.action_searchCollectionFragment_to_graph_object_info_plant,
                PlantInfoFragment.buildArgsFromSearch(searchItem)
            )
        }
    }

    companion object {
        private const val DEFAULT_DEBOUNCE_MS: Long = 300
        /**
         * Zero is passed as the minimum query length in the search options.
         */
        private const val MIN_SEARCH_CHARS = 0
        private const val PAGE_SIZE = 15
    }
}
