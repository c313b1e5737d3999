/*
 * Declares the app's main Retrofit service, with one suspending method per backend endpoint
 * covering account, image upload, yard cards, recognition control, search, social posts, diseases
 * and insights. Methods typed to a model return the converted body, and methods with no return
 * type discard the body. Methods returning Response<Void?> hand back the raw response. A non-2xx
 * status raises HttpException everywhere except where a Response is returned.
 */
package org.belrelix.wtplant.api

import okhttp3.MultipartBody

import org.belrelix.wtplant.api.qualifier.SerializeNulls
import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.request.DeleteMyYardRequest
import org.belrelix.wtplant.api.request.GetSearchRequest
import org.belrelix.wtplant.api.request.LoginRequest
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.api.request.UpdateMyYardRequest
import org.belrelix.wtplant.api.request.insights.LikeInsightRequest
import org.belrelix.wtplant.api.response.DiseaseData
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.api.response.LoginResponse
import org.belrelix.wtplant.api.response.ObjectInfoResponse
import org.belrelix.wtplant.api.response.ProfileResponse
import org.belrelix.wtplant.api.response.RecognitionConfigResponse
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.api.response.YardItem
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import org.belrelix.wtplant.api.response.insights.LikeInsightResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface WTPlantAPI {

    @NoAuthorization
    @POST("/account/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    @GET("/account/profile")
    suspend fun getProfile(): ProfileResponse

    @POST("/account/profile")
    suspend fun updateProfile(@Body @SerializeNulls body: Map<String, String>?): ProfileResponse

    /**
     * Returns the raw Response so the caller checks the status code itself instead of catching an
     * exception.
     */
    @DELETE("/account/profile")
    suspend fun deleteAccount(): Response<Void?>

    @POST("/images/big-image")
    @Multipart
    suspend fun uploadBigImage(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Part data: MultipartBody.Part,
    )

    /**
     * The image quality figures and the client version go as query parameters, while the image
     * travels as a multipart part.
     */
    @POST("/images/bad-image")
    @Multipart
    suspend fun uploadBadImage(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Query("sharpness") sharpness: Double,
        @Query("brightness") brightness: Double,
        @Query("cause") cause: String,
        @Query("version") clientVersion: String,
        @Part data: MultipartBody.Part,
    )

    @POST("/yard/v1/card")
    suspend fun createMyYard(@Body body: CreateMyYardRequest): YardItem

    @HTTP(method = "DELETE", path = "/yard/v1/card", hasBody = true)
    suspend fun deleteMyYard(@Body body: DeleteMyYardRequest)

    @DELETE("/yard/v1/cards")
    suspend fun deleteAllMyYards()

    @PATCH("/yard/v1/card")
    suspend fun updateMyYard(@Body body: UpdateMyYardRequest)

    @GET("/yard/v1/cards")
    suspend fun getMyYards(): List<YardItem>

    @NoAuthorization
    @GET
    suspend fun getSampleImage(@Url url: String)

    @NoAuthorization
    @GET
    suspend fun getObjectInfo(@Url url: String): ObjectInfoResponse

    @POST("/recognizer2/config")
    suspend fun getRecognitionConfig(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: RecognitionConfigRequest,
    ): RecognitionConfigResponse

    @POST("/recognizer2/metric")
    suspend fun sendMetrics(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: MetricsRequest,
    )

    @POST("/recognizer2/cancel")
    suspend fun cancelRecognition(@Header(HEADER_RECOGNITION_TS) trackingTs: Long)

    /**
     * Sends a caller-built list of multipart parts, so the caller decides the part names and
     * content.
     */
    @Multipart
    @POST("/diseases/toExpert")
    suspend fun sendConsultationRequest(@Part data: List<MultipartBody.Part>)

    @POST("/content/search")
    suspend fun search(@Body body: GetSearchRequest): List<SearchResponse>

    @GET("/content/top")
    suspend fun topHot(): List<SearchResponse>

    /**
     * Retrofit omits a query parameter whose value is null, so only show is always sent.
     */
    @GET("/social/v1/posts")
    suspend fun getPosts(
        @Query("startsWith") startsWith: Long? = null,
        @Query("userId") userId: String? = null,
        @Query("search") search: String? = null,
        @Query("show") show: String,
        @Query("limit") limit: Int? = null,
        @Query("tags") tags: String? = null,
        @Query("orderBy") orderBy: String? = null,
    ): GetPostsResponse

    @GET("/yard/getDiseases")
    suspend fun loadDiseases(): List<DiseaseData>

    /**
     * List elements are nullable, and Retrofit skips null parts.
     */
    @Multipart
    @POST("/yard/createDiseases")
    suspend fun uploadDiagnosingImages(
        @Part data: List<MultipartBody.Part?>,
    ): Response<Void?>

    @GET("/yard/v1/insights")
    suspend fun getInsights(): List<InsightsResponse>

    /**
     * Liking and unliking share one request model; the unlike goes as a DELETE with a body.
     */
    @POST("/yard/v1/insights/like")
    suspend fun createInsightLike(@Body likeInsightRequest: LikeInsightRequest): LikeInsightResponse

    @HTTP(method = "DELETE", path = "/yard/v1/insights/like", hasBody = true)
    suspend fun deleteInsightLike(@Body likeInsightRequest: LikeInsightRequest): LikeInsightResponse
}
