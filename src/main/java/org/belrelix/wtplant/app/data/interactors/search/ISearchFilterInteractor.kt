/*
 * Contract for searching by filters in pages: doNewSearch starts over with new SearchFilters and
 * doContinueSearch asks for the next page, while searchState and searchResults publish progress
 * and results. Loading and failure on the first page and on later pages are separate states.
 */
package org.belrelix.wtplant.app.data.interactors.search

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.SearchFilters
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries

/**
 * Search by characteristics (filters), page by page.
 */
interface ISearchFilterInteractor {
    val searchState: StateFlow<SearchState>
    val searchResults: StateFlow<List<SearchItemWithEntries>>

    fun doContinueSearch()
    fun doNewSearch(searchFilters: SearchFilters)

    sealed class SearchState {
        data object Loading : SearchState()
        data object LoadingMore : SearchState()
        data object Content : SearchState()
        data class Error(val throwable: Throwable) : SearchState()
        data class LoadMoreError(val throwable: Throwable) : SearchState()
    }
}
