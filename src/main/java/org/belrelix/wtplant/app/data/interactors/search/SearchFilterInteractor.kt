/*
 * Runs paged searches against the search repository and publishes entries and load state through
 * two state flows. doNewSearch cancels the running job, stores the filters, resets paging, then
 * either clears the results for empty filters or loads page one. doContinueSearch requests the
 * next page with the stored filters. Each later page is appended to the earlier entries.
 */
package org.belrelix.wtplant.app.data.interactors.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.MutableStateFlow

import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries
import org.belrelix.wtplant.app.data.model.isEmpty
import org.belrelix.wtplant.app.data.usecases.search.ISplitSearchItemsNamesUseCase
import org.belrelix.wtplant.app.repository.ISearchRepository

class SearchFilterInteractor(
    private val scope: CoroutineScope,
    private val searchRepository: ISearchRepository,
    private val splitSearchItemNamesUseCase: ISplitSearchItemsNamesUseCase
) : ISearchFilterInteractor {

    private val _searchFilters = MutableStateFlow(SearchFilters())
    /**
     * Holds the latest search; doContinueSearch runs only when this job is non-null and completed,
     * so it does nothing before the first doNewSearch and while a load is still running.
     */
    private var searchJob: Job? = null

    override val searchState = MutableStateFlow<ISearchFilterInteractor.SearchState>(ISearchFilterInteractor.SearchState.Loading)
    override val searchResults = MutableStateFlow<List<SearchItemWithEntries>>(emptyList())

    /**
     * The page to request next starts at 1 and advances only after a successful query, so a failed
     * request leaves it unchanged.
     */
    private var nextPageNumber: Int = DEFAULT_FIRST_PAGE_NUMBER
    private var isLastPage: Boolean = false

    private fun clearPageData() {
        nextPageNumber = DEFAULT_FIRST_PAGE_NUMBER
        isLastPage = false
    }

    private suspend fun getSearchItems(
        searchFilters: SearchFilters,
        isLoadMore: Boolean
    ): Result<List<SearchItem>> = withContext(Dispatchers.IO) {
        // A new search turns an earlier Error back into Loading, and a load-more shows
        // LoadingMore; otherwise the state stays as it was, for example Content from an earlier
        // search.
        if (searchState.value is ISearchFilterInteractor.SearchState.Error && !isLoadMore) {
            searchState.value = ISearchFilterInteractor.SearchState.Loading
        } else if (isLoadMore) {
            searchState.value = ISearchFilterInteractor.SearchState.LoadingMore
        }
        searchRepository.query(
            searchFilters = searchFilters,
            pageNumber = nextPageNumber,
            pageSize = DEFAULT_PAGE_SIZE
        ).onSuccess { searchItems ->
            val hasPrevious = nextPageNumber > DEFAULT_FIRST_PAGE_NUMBER
            // Page 1 replaces the list; when nextPageNumber is 2 or more, hasPrevious is true and
            // the new page's entries follow the existing ones.
            searchResults.value = joinResults(searchItems, hasPrevious)
            searchState.value = ISearchFilterInteractor.SearchState.Content
            // The end is detected only by an empty page, so a short final page still allows one
            // more request.
            isLastPage = searchItems.isEmpty()
            nextPageNumber++
        }.onFailure {
            searchState.value = if (isLoadMore) {
                ISearchFilterInteractor.SearchState.LoadMoreError(it)
            } else {
                // Only a failed first load resets paging; a failed load-more keeps nextPageNumber,
                // so the next doContinueSearch retries the same page.
                clearPageData()
                ISearchFilterInteractor.SearchState.Error(it)
            }
        }
    }

    private fun joinResults(
        searchItems: List<SearchItem>,
        joinWithPrevious: Boolean
    ): List<SearchItemWithEntries> {
        val results = mutableListOf<SearchItemWithEntries>()
        if (joinWithPrevious) {
            results.addAll(searchResults.value)
        }
        results.addAll(splitSearchItemNamesUseCase(searchItems))
        return results
    }

    override fun doContinueSearch() {
        if (searchJob?.isCompleted == true && !isLastPage) {
            searchJob = scope.launch {
                getSearchItems(
                    searchFilters = _searchFilters.value,
                    isLoadMore = true
                )
            }
        }
    }

    override fun doNewSearch(searchFilters: SearchFilters) {
        searchJob?.cancel()
        searchJob = scope.launch {
            _searchFilters.value = searchFilters
            clearPageData()
            // Empty filters skip the repository and show an empty list in the Content state.
            if (searchFilters.isEmpty) {
                searchResults.value = emptyList()
                searchState.value = ISearchFilterInteractor.SearchState.Content
            } else {
                getSearchItems(
                    searchFilters = searchFilters,
                    isLoadMore = false
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_FIRST_PAGE_NUMBER = 1
        private const val DEFAULT_PAGE_SIZE = 15
    }

}
