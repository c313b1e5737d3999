/*
 * Contract for name search in pages plus the topHot and recents lists. installSearchOptions
 * supplies the query, paging and guide settings, doNewSearch and doContinueSearch drive the
 * search, and the StateFlows publish state and results. Unlike the filter search, SearchState has
 * a Default variant and names the finished state Success rather than Content.
 */
package org.belrelix.wtplant.app.data.interactors.search

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries

/**
 * Search by name, page by page, with the top-hot and recent lists of the search screen.
 */
interface ISearchInteractor {
    /** null until the first list is loaded. */
    val topHot: StateFlow<List<SearchItemWithEntries>?>
    /**
     * Nullable like topHot, so consumers must handle null here as well.
     */
    val recents: StateFlow<List<SearchItemWithEntries>?>
    val searchState: StateFlow<SearchState>
    val searchResults: StateFlow<List<SearchItemWithEntries>>

    fun doContinueSearch()
    fun doNewSearch(query: String)
    fun installSearchOptions(options: SearchOptions)

    sealed class SearchState {
        data object Default : SearchState()
        data object Loading : SearchState()
        data object LoadingMore : SearchState()
        data object Success : SearchState()
        data class Error(val throwable: Throwable) : SearchState()
        data class LoadMoreError(val throwable: Throwable) : SearchState()
    }

    data class SearchOptions(
        val searchStr: String,
        val firstPageNumber: Int,
        val minCharsToSearch: Int,
        val pageSize: Int,
        val guideType: GuideType?
    )
}
