/*
 * Declares the recognition upload endpoints in a separate Retrofit service, built by
 * WTPlantRecognitionAPIFactory against its own base URL.
 */
package org.belrelix.wtplant.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.belrelix.wtplant.api.request.RecognitionResultRequest
import org.belrelix.wtplant.api.response.RecognitionResultResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface WTPlantRecognitionAPI {

    /**
     * fragmentIndex goes as the query parameter fra to label each uploaded fragment.
     */
    @POST("/recognizer2/image")
    @Multipart
    suspend fun uploadImageFragment(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Query("fra") fragmentIndex: Int,
        @Part data: MultipartBody.Part,
    )

    @POST("/recognizer2/result")
    suspend fun getRecognitionResult(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: RecognitionResultRequest,
    ): RecognitionResultResponse

    /**
     * Takes a raw RequestBody, so no converter touches the payload.
     */
    @POST("/images/bytes15k")
    suspend fun warmUp15k(@Body requestBody: RequestBody)
}
