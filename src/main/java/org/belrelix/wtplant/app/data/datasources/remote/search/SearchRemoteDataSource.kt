package org.belrelix.wtplant.app.data.datasources.remote.search

import org.belrelix.wtplant.api.manager.ISearchRemoteManager
import org.belrelix.wtplant.api.request.SearchFilterRequest
import org.belrelix.wtplant.api.request.SearchGuideRequest
import org.belrelix.wtplant.api.request.SearchLangRequest
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.datasources.remote.toData
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.SearchFilters

class SearchRemoteDataSource(
    private val searchRemoteManager: ISearchRemoteManager
) : ISearchRemoteDataSource {

    /**
     * Builds the same filter request as the paged filter search but without page and limit, and
     * keeps only the found count; a failure passes through Result.map unchanged.
     */
    override suspend fun getSearchResultsCount(
        searchFilters: SearchFilters,
        lang: Lang
    ): Result<Int> {
        val request = SearchFilterRequest(
            guide = searchFilters.collection.map { it.toData() },
            height = searchFilters.height.map { it.toData() },
            maintanance = searchFilters.maintenance.map { it.toData() },
            other = searchFilters.other.map { it.toData() },
            lang = lang.toData()
        )
        return searchRemoteManager.searchCount(request)
            .asResult()
            .map { it.found }
    }

    /**
     * Only the language shapes this request; no query or paging is sent.
     */
    override suspend fun getTopSearchItems(lang: Lang) =
        searchRemoteManager.searchTopHot(lang.toData())
            .asResult()
            .map { list -> list.map { item -> item.toDomain() } }

    /**
     * Unlike the language-only overload, this one narrows results by guide type and may drop short
     * queries.
     */
    override suspend fun search(
        query: String,
        pageNumber: Int,
        pageSize: Int,
        guide: GuideType,
        lang: Lang
    ) = SearchGuideRequest(
        // Queries shorter than MIN_QUERY_LENGTH are sent without text
        query = query.takeIf { it.length >= MIN_QUERY_LENGTH },
        pageNumber = pageNumber,
        pageSize = pageSize,
        lang = lang.toData(),
        type = guide.toData()
    ).let { request ->
        searchRemoteManager.search(request).asResult().map { list -> list.map { item -> item.toDomain() } }
    }

    /**
     * The query is sent exactly as given, even when empty or one character long.
     */
    override suspend fun search(
        query: String,
        pageNumber: Int,
        pageSize: Int,
        lang: Lang
    ) = SearchLangRequest(
        query = query,
        pageNumber = pageNumber,
        pageSize = pageSize,
        lang = lang.toData()
    ).let { request ->
        searchRemoteManager.search(request).asResult().map { list -> list.map { item -> item.toDomain() } }
    }

    /**
     * Paging is passed as page and limit, the filter request's own names for pageNumber and
     * pageSize.
     */
    override suspend fun search(
        searchFilters: SearchFilters,
        pageNumber: Int,
        pageSize: Int,
        lang: Lang
    ) = SearchFilterRequest(
        guide = searchFilters.collection.map { it.toData() },
        height = searchFilters.height.map { it.toData() },
        maintanance = searchFilters.maintenance.map { it.toData() },
        other = searchFilters.other.map { it.toData() },
        lang = lang.toData(),
        page = pageNumber,
        limit = pageSize,
    ).let { request ->
        searchRemoteManager.search(request).asResult().map { list -> list.map { item -> item.toDomain() } }
    }

    companion object {
        /**
         * With 2, input "a" is sent as a null query while "ab" is sent as text.
         */
        private const val MIN_QUERY_LENGTH = 2
    }
}
