/*
 * Runs a simple search screen. Typed queries are debounced and passed to the search interactor.
 * The interactor's state, results, recents and top-hot flows are merged with a measured height
 * into one UI state. Clicking an item in any list looks it up by server id, saves it as a recent
 * search on the IO dispatcher, then opens a mushroom or plant info screen. Search options are
 * installed in init, and paging continues when the list is scrolled to its end.
 */
package org.belrelix.wtplant.app.view.search.simple

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.analytics.trackers.ISearchScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.interactors.search.ISearchInteractor
import org.belrelix.wtplant.app.data.interactors.search.ISearchInteractor.SearchOptions
import org.belrelix.wtplant.app.data.interactors.search.ISearchInteractor.SearchState
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries
import org.belrelix.wtplant.app.repository.ISearchRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.search.common.model.SearchItemUi
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.search.common.model.toModelUi
import org.belrelix.wtplant.app.view.search.simple.model.EmptyRecentUi
import org.belrelix.wtplant.app.view.search.simple.model.HeaderUi
import org.belrelix.wtplant.app.view.search.simple.model.SearchStateUi
import org.belrelix.wtplant.app.view.search.simple.model.TopHotUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SearchSimpleViewModel(
    private val searchInteractor: ISearchInteractor,
    private val searchRepository: ISearchRepository,
    private val trackerSearchScreenEvents: ISearchScreenEventsTracker
) : BaseViewModel() {

    companion object {
        private const val MAX_TOP_HOT_COUNT = 10
        private const val MAX_RECENT_COUNT = 10
        private const val DEFAULT_DEBOUNCE_MS = 300L

        /**
         * Both values go into the SearchOptions installed in init, while the two MAX counts cap
         * each default section.
         */
        private const val MIN_SEARCH_CHARS = 2
        private const val PAGE_SIZE = 15
    }

    /**
     * Starts true and is cleared only by onKeyboardShowed, so it stays true until the keyboard has
     * been shown once.
     */
    var showKeyboard = true

    /**
     * -1 means no height has been measured yet; onBottomChanged replaces it, and the value is
     * passed unchanged to EmptyRecentUi.
     */
    private val recentsEmptyHeightState = MutableStateFlow(-1)

    private val debounceSearch = MutableSharedFlow<String>()

    /**
     * combine emits only after every source has emitted once, and it recomputes on any change,
     * including a height change. With the Eagerly start, collection begins at once and readers see
     * Loading until then.
     */
    val simpleScreenState = combine(
        searchInteractor.searchState,
        searchInteractor.searchResults,
        searchInteractor.recents,
        searchInteractor.topHot,
        recentsEmptyHeightState
    ) { state, results, recents, topHot, recentsHeightState ->
        when (state) {
            SearchState.Default -> {
                // A null topHot or recents list means it has not loaded yet, so the screen stays
                // Loading until both are present.
                if (topHot != null && recents != null) {
                    SearchStateUi.Defaults(
                        defaultSections(topHot, recents, recentsHeightState)
                    )
                } else {
                    SearchStateUi.Loading
                }
            }
            SearchState.Loading -> {
                SearchStateUi.Loading
            }
            SearchState.LoadingMore -> {
                // The LoadMore marker is appended after the current results, so the list keeps its
                // items while the next page loads.
                SearchStateUi.Content(
                    results.map { it.toModelUi() } + SearchPlantUi.LoadMore
                )
            }
            SearchState.Success -> {
                SearchStateUi.Content(
                    results.map { it.toModelUi() }
                )
            }
            is SearchState.Error -> {
                SearchStateUi.Error(state.throwable)
            }
            is SearchState.LoadMoreError -> {
                // A failed page keeps the results already loaded next to the error instead of
                // replacing them.
                SearchStateUi.LoadMoreError(
                    results.map { it.toModelUi() },
                    state.throwable
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SearchStateUi.Loading
    )

    init {
        // An empty query with MIN_SEARCH_CHARS and PAGE_SIZE is installed before the query
        // collector starts.
        searchInteractor.installSearchOptions(
            SearchOptions(
                "",
                1,
                MIN_SEARCH_CHARS,
                PAGE_SIZE,
                null
            )
        )

        viewModelScope.launch {
            // Only the last query after 300 ms without input is searched. A settled query equal to
            // the previous settled one is skipped. For example, typing "ros", "rose" and "ros"
            // within 300 ms leaves "ros", which is dropped if "ros" was the last query searched.
            debounceSearch.debounce(DEFAULT_DEBOUNCE_MS)
                .distinctUntilChanged()
                .collect {
                    searchInteractor.doNewSearch(it)
                }
        }
    }

    fun onSearchChanged(query: String) {
        // Emitting inside a coroutine keeps this callable from non-suspending UI code.
        viewModelScope.launch {
            debounceSearch.emit(query)
        }
    }

    fun onBottomChanged(parentHeight: Int, increased: Boolean) {
        // For example, a parentHeight of 1000 gives 300 when increased and 200 otherwise.
        recentsEmptyHeightState.value =
            (parentHeight * if (increased) 0.3f else 0.2f).toInt()
    }

    fun onTopHotItemClicked(id: String) {
        viewModelScope.launch {
            // The lookup uses the current snapshot. An unknown id or a null list leads to no save
            // and no navigation.
            val searchModel = searchInteractor.topHot.value
                ?.find { it.searchItem.serverObjectId == id }
            val searchItem = searchModel?.searchItem

            if (searchItem != null) {
                saveClickedItemAndNavigate(searchItem)
            }
        }
    }

    fun onRecentItemClicked(id: String) {
        viewModelScope.launch {
            val searchModel = searchInteractor.recents.value
                ?.find { it.searchItem.serverObjectId == id }
            val searchItem = searchModel?.searchItem

            if (searchItem != null) {
                saveClickedItemAndNavigate(searchItem)
            }
        }
    }

    fun onSearchItemClicked(id: String) {
        viewModelScope.launch {
            // Unlike topHot and recents, searchResults is read here without a null check.
            val searchModel = searchInteractor.searchResults.value
                .find { it.searchItem.serverObjectId == id }
            val searchItem = searchModel?.searchItem

            if (searchItem != null) {
                saveClickedItemAndNavigate(searchItem)
            }
        }
    }

    fun onSearchFiltersClicked() {
        trackerSearchScreenEvents.trackFiltersBtnClicked()
        navigateTo(R.id.action_searchSimpleFragment_to_searchFilterFragment)
    }

    fun onKeyboardShowed() {
        showKeyboard = false
    }

    fun onEndScrolled() {
        // Paging is left to the interactor, which is called on each scroll to the end.
        searchInteractor.doContinueSearch()
    }

    private fun defaultSections(
        topHotList: List<SearchItemWithEntries>,
        recentsList: List<SearchItemWithEntries>,
        recentsHeightState: Int
    ): List<SearchItemUi> {
        // Top hot items come first, then recents, and each list is capped at 10 items before
        // mapping.
        val sections = mutableListOf<SearchItemUi>()

        sections.addAll(
            sectionTopHot(topHotList.take(MAX_TOP_HOT_COUNT).map { it.toModelUi() })
        )
        sections.addAll(
            sectionRecent(
                recentsList.take(MAX_RECENT_COUNT).map { it.toModelUi() },
                recentsHeightState
            )
        )

        return sections
    }

    private fun sectionTopHot(list: List<SearchPlantUi.Item>): List<SearchItemUi> = buildList {
        // An empty top-hot list drops the whole section, header included, whereas the recents
        // header is always shown.
        if (list.isNotEmpty()) {
            add(HeaderUi.TopHot)
            add(TopHotUi(list))
        }
    }

    private fun sectionRecent(
        list: List<SearchPlantUi.Item>,
        recentsEmptyHeightState: Int
    ): List<SearchItemUi> {
        val sections = mutableListOf<SearchItemUi>()

        sections.add(HeaderUi.Recents)

        // An empty recents list becomes a placeholder sized by the measured height, which can
        // still be -1.
        if (list.isEmpty()) {
            sections.add(
                EmptyRecentUi(recentsEmptyHeightState)
            )
        } else {
            sections.addAll(list)
        }

        return sections
    }

    private suspend fun saveClickedItemAndNavigate(searchItem: SearchItem) {
        // withContext suspends until the save completes, so navigation happens only after the item
        // is stored.
        withContext(Dispatchers.IO) {
            searchRepository.saveSearchItemRecent(searchItem)
        }

        // Only an explicit true opens the mushroom screen. A false result, a null dynamicData or a
        // null guideType all open the plant screen.
        when (searchItem.dynamicData?.guideType?.isMushroom()) {
            true -> {
                navigateTo(
                    R.id.action_searchSimpleFragment_to_mushroomInfoFragment,
                    MushroomInfoFragment.buildArgsFromSearch(searchItem)
                )
            }

            else -> {
                navigateTo(
                    R.id.action_searchSimpleFragment_to_plantInfoFragment,
                    PlantInfoFragment.buildArgsFromSearch(searchItem)
                )
            }
        }
    }
}
