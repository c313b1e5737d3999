package org.belrelix.wtplant.app.data.datasources.remote.search

import org.belrelix.wtplant.api.response.CountResponse
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.api.response.TopSearchItem
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SearchFilters

/**
 * Every call returns a Result, so network or parsing failures are meant to come back as a failed
 * Result rather than as a thrown exception.
 */
interface ISearchRemoteDataSource {
    suspend fun search(query: String, pageNumber: Int, pageSize: Int, lang: Lang): Result<SearchResponse>
    suspend fun search(searchFilters: SearchFilters, pageNumber: Int, pageSize: Int, lang: Lang): Result<SearchResponse>
    suspend fun search(query: String, pageNumber: Int, pageSize: Int, guide: GuideType, lang: Lang): Result<SearchResponse>

    suspend fun getTopSearchItems(lang: Lang): Result<List<TopSearchItem>>
    /**
     * Takes the same SearchFilters as the filtered search overload, so a count and a page
     * requested with equal filters and lang describe the same result set.
     */
    suspend fun getSearchResultsCount(searchFilters: SearchFilters, lang: Lang): Result<CountResponse>
}
