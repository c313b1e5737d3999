/*
 * Declares the suspending search calls, each returning a RemoteResult. Three overloads of search
 * differ only in their request type: language, guide or filter. searchCount takes the same filter
 * request as the filter search.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.SearchFilterRequest
import org.belrelix.wtplant.api.request.SearchGuideRequest
import org.belrelix.wtplant.api.request.SearchLangRequest
import org.belrelix.wtplant.api.response.SearchCountResponse
import org.belrelix.wtplant.api.response.SearchResponse

interface ISearchRemoteManager {
    suspend fun searchTopHot(lang: LangData): RemoteResult<List<SearchResponse>>

    suspend fun search(request: SearchLangRequest): RemoteResult<List<SearchResponse>>

    suspend fun search(request: SearchGuideRequest): RemoteResult<List<SearchResponse>>

    suspend fun search(request: SearchFilterRequest): RemoteResult<List<SearchResponse>>

    suspend fun searchCount(request: SearchFilterRequest): RemoteResult<SearchCountResponse>
}
