/*
 * Declares search over items: paged queries by filter set or by text with an optional guide, a
 * result count for filters, and top-hot and recent lists published as Flows. Each of these lists
 * has an update call that returns Result<Unit>.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchFilters

interface ISearchRepository {
    val topHotUpdates: Flow<List<SearchItem>>
    val recentsUpdates: Flow<List<SearchItem>>
    /**
     * Saving and deleting recents work per item and return no Result, unlike the query and update
     * calls.
     */
    suspend fun deleteSearchItemRecent(item: SearchItem)
    suspend fun getSearchResultsCount(searchFilters: SearchFilters): Result<Int>
    suspend fun query(searchFilters: SearchFilters, pageNumber: Int, pageSize: Int ): Result<List<SearchItem>>
    suspend fun query(query: String, pageNumber: Int, pageSize: Int, guide: GuideType? ): Result<List<SearchItem>>
    suspend fun saveSearchItemRecent(item: SearchItem)
    suspend fun updateRecents(): Result<Unit>
    suspend fun updateTopHot(): Result<Unit>
}
