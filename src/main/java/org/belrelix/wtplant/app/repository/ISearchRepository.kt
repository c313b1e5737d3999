package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchFilters

interface ISearchRepository {
    /**
     * Returns only success or failure; no search items come back from this call.
     */
    suspend fun query(query: String, pageNumber: Int, pageSize: Int, guide: GuideType?): Result<Unit>
    suspend fun query(searchFilters: SearchFilters, pageNumber: Int, pageSize: Int): Result<Unit>
    suspend fun getSearchResultsCount(searchFilters: SearchFilters): Result<Int>
    /**
     * Flow<Unit> carries change signals only, with no payload.
     */
    fun getTopHotUpdates(): Flow<Unit>
    suspend fun updateTopHot(): Result<Unit>
    fun getRecentsUpdates(): Flow<Unit>
    suspend fun updateRecents(): Result<Unit>
    suspend fun saveSearchItemRecent(item: SearchItem)
    suspend fun deleteSearchItemRecent(item: SearchItem)
}
