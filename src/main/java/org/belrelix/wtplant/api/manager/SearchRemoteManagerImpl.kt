/*
 * Each method wraps its IWTPlantServiceApi call in makeAuthorizedRequest and returns the
 * RemoteResult that call yields. tokenUpdateController is an override so that
 * HasAuthorizedRequests can reach it.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.SearchFilterRequest
import org.belrelix.wtplant.api.request.SearchGuideRequest
import org.belrelix.wtplant.api.request.SearchLangRequest
import org.belrelix.wtplant.api.response.SearchCountResponse
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.api.service.IWTPlantServiceApi
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.TokenUpdateController

/**
 * Search calls, each one authorized.
 */
internal class SearchRemoteManagerImpl(
    override val tokenUpdateController: TokenUpdateController,
    private val service: IWTPlantServiceApi,
) : ISearchRemoteManager, HasAuthorizedRequests {

    /**
     * Only the language's value string goes to the service, not the LangData itself.
     */
    override suspend fun searchTopHot(lang: LangData): RemoteResult<List<SearchResponse>> =
        makeAuthorizedRequest { service.searchTopHot(lang.value) }

    /**
     * Kotlin picks among the three search overloads by the request's static type, and each
     * forwards to the service overload of that same type.
     */
    override suspend fun search(request: SearchLangRequest): RemoteResult<List<SearchResponse>> =
        makeAuthorizedRequest { service.search(request) }

    override suspend fun search(request: SearchGuideRequest): RemoteResult<List<SearchResponse>> =
        makeAuthorizedRequest { service.search(request) }

    override suspend fun search(request: SearchFilterRequest): RemoteResult<List<SearchResponse>> =
        makeAuthorizedRequest { service.search(request) }

    /**
     * Takes the same filter request as the filter search, so a count can be asked for the exact
     * query before its pages load.
     */
    override suspend fun searchCount(request: SearchFilterRequest): RemoteResult<SearchCountResponse> =
        makeAuthorizedRequest { service.searchCount(request) }
}
