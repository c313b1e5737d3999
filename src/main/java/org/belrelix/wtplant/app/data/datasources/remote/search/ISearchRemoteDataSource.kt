/*
 * Declares remote plant search, where every operation suspends and returns its outcome wrapped in
 * a Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.search

import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SearchFilters

interface ISearchRemoteDataSource {
    /**
     * The three search overloads page the same SearchItem list by free-text query, by a
     * SearchFilters set, or by a query narrowed to one GuideType.
     */
    suspend fun search(query: String, pageNumber: Int, pageSize: Int, lang: Lang): Result<List<SearchItem>>
    suspend fun search(searchFilters: SearchFilters, pageNumber: Int, pageSize: Int, lang: Lang): Result<List<SearchItem>>
    suspend fun search(query: String, pageNumber: Int, pageSize: Int, guide: GuideType, lang: Lang): Result<List<SearchItem>>

    suspend fun getTopSearchItems(lang: Lang): Result<List<SearchItem>>
    suspend fun getSearchResultsCount(searchFilters: SearchFilters, lang: Lang): Result<Int>
}
