/*
 * Contract for the explore feature's remote calls: content lists, typed content pages fetched by
 * sub-path, survey submission and results, and bookmark CRUD. Every call is suspending and returns
 * RemoteResult instead of throwing, so callers branch on success or error types.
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

interface IExploreRemoteManager {

    /**
     * The list is typed as IPolymorphicContentData, so its entries can be of different concrete
     * content types.
     */
    suspend fun getContentList(
        request: ContentListRequest
    ): RemoteResult<List<IPolymorphicContentData>>

    suspend fun getDailyInsightContent(
        contentSubPath: ContentSubPathData
    ): RemoteResult<DailyInsightResponse>

    suspend fun getPopularPlantContent(
        contentSubPath: ContentSubPathData
    ): RemoteResult<PopularPlantResponse>

    suspend fun getUsefulTipsContent(
        contentSubPath: ContentSubPathData
    ): RemoteResult<UsefulTipsResponse>

    suspend fun getSurveyContent(
        contentSubPath: ContentSubPathData
    ): RemoteResult<SurveyResponse>

    /**
     * Both survey calls yield a map from string keys to float values.
     */
    suspend fun surveyCollect(
        request: SurveyCollectRequest
    ): RemoteResult<Map<String, Float>>

    suspend fun surveyResult(
        request: SurveyResultRequest
    ): RemoteResult<Map<String, Float>>

    suspend fun getBookmarkById(bookmarkId: String): RemoteResult<BookmarkResponse>

    /**
     * The timestamp defaults to null, so callers may omit it entirely.
     */
    suspend fun getBookmarks(
        timestamp: Long? = null
    ): RemoteResult<GetBookmarksResponse>

    suspend fun createBookmark(request: CreateBookmarkRequest): RemoteResult<BookmarkResponse>

    suspend fun deleteBookmarkById(bookmarkId: String): RemoteResult<Unit>
}
