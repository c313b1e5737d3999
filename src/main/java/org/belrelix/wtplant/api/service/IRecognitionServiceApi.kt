package org.belrelix.wtplant.api.service

import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.belrelix.wtplant.api.HEADER_RECOGNITION_TS
import org.belrelix.wtplant.api.request.RecognitionPlantResultRequest
import org.belrelix.wtplant.api.request.RecognitionResultRequest
import org.belrelix.wtplant.api.response.RecognitionPlantResultResponse
import org.belrelix.wtplant.api.response.RecognitionResultResponse
import org.belrelix.wtplant.api.utils.annotation.XSignature
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The recognition calls built per base URL (main or Cloudflare) by RecognitionServiceApiFactory.
 * The plant result keeps the older result path (its request also carries the category); stone and
 * insect results have their own.
 */
interface IRecognitionServiceApi {

    @XSignature
    @Multipart
    @POST("/recognizer2/image")
    suspend fun uploadImageFragment(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Query("fra") fragmentIndex: Int,
        @Part data: MultipartBody.Part,
    )

    @XSignature
    @POST("/recognizer2/result")
    suspend fun getRecognitionPlantResult(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: RecognitionPlantResultRequest,
    ): RecognitionPlantResultResponse

    @XSignature
    @POST("/recognizer2/result/stone")
    suspend fun getRecognitionStoneResult(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: RecognitionResultRequest,
    ): RecognitionResultResponse

    @XSignature
    @POST("/recognizer2/result/insect")
    suspend fun getRecognitionInsectResult(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: RecognitionResultRequest,
    ): RecognitionResultResponse

    /**
     * A RequestBody goes out as given (random bytes that open a connection).
     */
    @POST("/images/bytes15k")
    suspend fun warmUp15k(@Body requestBody: RequestBody)
}
