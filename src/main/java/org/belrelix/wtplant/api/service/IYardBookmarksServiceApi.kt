/*
 * Bookmarks under /yard/v1: the list call, the calls on a single bookmark by path id, and create,
 * which returns the stored bookmark.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.bookmarks.CreateBookmarkRequest
import org.belrelix.wtplant.api.response.bookmarks.BookmarkResponse
import org.belrelix.wtplant.api.response.bookmarks.GetBookmarksResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Bookmarked explore articles.
 */
interface IYardBookmarksServiceApi {

    @GET("/yard/v1/bookmarks")
    suspend fun getBookmarks(@Query("ts") timestamp: Long?): GetBookmarksResponse

    @GET("/yard/v1/bookmark/{id}")
    suspend fun getBookmarkById(@Path("id") bookmarkId: String): BookmarkResponse

    @POST("/yard/v1/bookmark")
    suspend fun createBookmark(@Body request: CreateBookmarkRequest): BookmarkResponse

    /**
     * Returns nothing; a non-2xx reply reaches the caller only as the exception Retrofit throws.
     */
    @DELETE("/yard/v1/bookmark/{id}")
    suspend fun deleteBookmarkById(@Path("id") bookmarkId: String)
}
