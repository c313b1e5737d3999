/*
 * Forwards bookmark, content-list, CDN content and survey calls to IWTPlantServiceApi and returns
 * each outcome as a RemoteResult. Bookmark, content-list and survey submission calls go through
 * makeAuthorizedRequest from HasAuthorizedRequests, which has access to the injected
 * tokenUpdateController. The four content getters use plain makeRequest with an absolute URL built
 * from cdnUrl. The class keeps no state beyond its three constructor values.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.ContentSubPathData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.ContentListRequest
import org.belrelix.wtplant.api.request.SurveyCollectRequest
import org.belrelix.wtplant.api.request.SurveyResultRequest
import org.belrelix.wtplant.api.request.bookmarks.CreateBookmarkRequest
import org.belrelix.wtplant.api.response.bookmarks.BookmarkResponse
import org.belrelix.wtplant.api.response.bookmarks.GetBookmarksResponse
import org.belrelix.wtplant.api.response.content.DailyInsightResponse
import org.belrelix.wtplant.api.response.content.IPolymorphicContentData
import org.belrelix.wtplant.api.response.content.PopularPlantResponse
import org.belrelix.wtplant.api.response.content.SurveyResponse
import org.belrelix.wtplant.api.response.content.UsefulTipsResponse
import org.belrelix.wtplant.api.service.IWTPlantServiceApi
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.api.utils.makeRequest

/**
 * tokenUpdateController is an override so the HasAuthorizedRequests helper can reach it; cdnUrl is
 * read only by the four content getters.
 */
internal class ExploreRemoteManagerImpl(
    override val tokenUpdateController: TokenUpdateController,
    private val plantServiceApi: IWTPlantServiceApi,
    private val cdnUrl: String
) : IExploreRemoteManager, HasAuthorizedRequests {

    /**
     * A null timestamp is passed unchanged to the service call; no default is supplied here.
     */
    override suspend fun getBookmarks(timestamp: Long?): RemoteResult<GetBookmarksResponse> = makeAuthorizedRequest {
        plantServiceApi.getBookmarks(timestamp)
    }

    override suspend fun getContentList(request: ContentListRequest): RemoteResult<List<IPolymorphicContentData>> = makeAuthorizedRequest {
        plantServiceApi.contentList(request)
    }

    override suspend fun getBookmarkById(bookmarkId: String): RemoteResult<BookmarkResponse> = makeAuthorizedRequest {
        plantServiceApi.getBookmarkById(bookmarkId)
    }

    override suspend fun createBookmark(request: CreateBookmarkRequest): RemoteResult<BookmarkResponse> = makeAuthorizedRequest {
        plantServiceApi.createBookmark(request)
    }

    /**
     * No return type is declared here, so it is inferred from makeAuthorizedRequest and the
     * service call's result.
     */
    override suspend fun deleteBookmarkById(bookmarkId: String) = makeAuthorizedRequest {
        plantServiceApi.deleteBookmarkById(bookmarkId)
    }

    /**
     * The URL is plain string concatenation of cdnUrl and the string form of contentSubPath, with
     * no separator added: cdnUrl "A/" and a sub path rendering as "x.json" request "A/x.json".
     * These fetches use makeRequest, not the authorized wrapper.
     */
    override suspend fun getDailyInsightContent(contentSubPath: ContentSubPathData) = makeRequest {
        plantServiceApi.getDailyInsightContent("$cdnUrl$contentSubPath")
    }

    override suspend fun getUsefulTipsContent(contentSubPath: ContentSubPathData) = makeRequest {
        plantServiceApi.getUsefulTipsContent("$cdnUrl$contentSubPath")
    }

    override suspend fun getPopularPlantContent(contentSubPath: ContentSubPathData) = makeRequest {
        plantServiceApi.getPopularPlantContent("$cdnUrl$contentSubPath")
    }

    override suspend fun getSurveyContent(contentSubPath: ContentSubPathData) = makeRequest {
        plantServiceApi.getSurveyContent("$cdnUrl$contentSubPath")
    }

    /**
     * Survey submissions go through the authorized wrapper, unlike the survey content fetch above.
     */
    override suspend fun surveyResult(request: SurveyResultRequest) = makeAuthorizedRequest {
        plantServiceApi.surveyResult(request)
    }

    override suspend fun surveyCollect(request: SurveyCollectRequest) = makeAuthorizedRequest {
        plantServiceApi.surveyCollect(request)
    }
}
