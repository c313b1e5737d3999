/*
 * Declares Retrofit GET calls that fetch content from a full URL the caller builds, each decoded
 * into its own response type, and every one carries NoAuthorization. The four typed object-info
 * calls share the generic ObjectInfoResponse wrapper. They differ only in the article type it
 * holds, so the caller must pick the call that matches the object's kind. The content calls for
 * daily insight, useful tips, popular plants and surveys work the same way: the URL is the only
 * input.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.response.content.DailyInsightResponse
import org.belrelix.wtplant.api.response.ObjectInfoResponse as ObjectInfoByUrlResponse
import org.belrelix.wtplant.api.response.content.PopularPlantResponse
import org.belrelix.wtplant.api.response.content.SurveyResponse
import org.belrelix.wtplant.api.response.content.UsefulTipsResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse
import org.belrelix.wtplant.api.response.object_info.MushroomArticleResponse
import org.belrelix.wtplant.api.response.object_info.ObjectInfoResponse
import org.belrelix.wtplant.api.response.object_info.PlantArticleResponse
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse
import org.belrelix.wtplant.api.utils.annotation.NoAuthorization
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * CDN JSON read by full URL (CDN URL + ref or explore sub-path), without the backend token.
 */
interface IContentServiceByUrlApi {

    @NoAuthorization
    @GET
    suspend fun getPlantObjectInfo(@Url url: String): ObjectInfoResponse<PlantArticleResponse>

    @NoAuthorization
    @GET
    suspend fun getStoneObjectInfo(@Url url: String): ObjectInfoResponse<StoneArticleResponse>

    @NoAuthorization
    @GET
    suspend fun getInsectObjectInfo(@Url url: String): ObjectInfoResponse<InsectArticleResponse>

    @NoAuthorization
    @GET
    suspend fun getMushroomObjectInfo(@Url url: String): ObjectInfoResponse<MushroomArticleResponse>

    /**
     * The older object-info response of a ref: unlike the typed ones above it carries the
     * object's id and type.
     */
    @NoAuthorization
    @GET
    suspend fun getObjectInfo(@Url url: String): ObjectInfoByUrlResponse

    @NoAuthorization
    @GET
    suspend fun getDailyInsightContent(@Url url: String): DailyInsightResponse

    @NoAuthorization
    @GET
    suspend fun getUsefulTipsContent(@Url url: String): UsefulTipsResponse

    @NoAuthorization
    @GET
    suspend fun getPopularPlantContent(@Url url: String): PopularPlantResponse

    @NoAuthorization
    @GET
    suspend fun getSurveyContent(@Url url: String): SurveyResponse
}
