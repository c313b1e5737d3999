/*
 * Declares the Retrofit calls for explore content, object wiki data and search. Every method is a
 * suspend function that returns the decoded body, so Retrofit throws on a non-2xx answer instead
 * of returning it.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.ContentListRequest
import org.belrelix.wtplant.api.request.SearchFilterRequest
import org.belrelix.wtplant.api.request.SearchGuideRequest
import org.belrelix.wtplant.api.request.SearchLangRequest
import org.belrelix.wtplant.api.request.WikiRefRequest
import org.belrelix.wtplant.api.response.SearchCountResponse
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.api.response.WikiRefItemResponse
import org.belrelix.wtplant.api.response.content.IPolymorphicContentData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Explore content list, wiki data of known objects and search (search by name and by guide keep
 * the older /content/search, top searches /content/top).
 */
interface IContentServiceApi {

    /**
     * The answer is a list of polymorphic items, each decoded to its own IPolymorphicContentData
     * type.
     */
    @POST("/content/list")
    suspend fun contentList(@Body request: ContentListRequest): List<IPolymorphicContentData>

    @POST("/content/wikiRef")
    suspend fun contentWikiRef(@Body request: WikiRefRequest): List<WikiRefItemResponse>

    /**
     * Name and guide searches share this path, and the body's fields tell them apart (guide adds
     * type and a nullable name).
     */
    @POST("/content/search")
    suspend fun search(@Body request: SearchLangRequest): List<SearchResponse>

    @POST("/content/search")
    suspend fun search(@Body request: SearchGuideRequest): List<SearchResponse>

    @POST("/content/search/filter")
    suspend fun search(@Body request: SearchFilterRequest): List<SearchResponse>

    /**
     * Uses the same filter body as the filter search and is answered with a count.
     */
    @POST("/content/search/count")
    suspend fun searchCount(@Body request: SearchFilterRequest): SearchCountResponse

    /**
     * This is the only GET: the language goes as the lang query parameter, with no body.
     */
    @GET("/content/top")
    suspend fun searchTopHot(@Query("lang") lang: String): List<SearchResponse>
}
