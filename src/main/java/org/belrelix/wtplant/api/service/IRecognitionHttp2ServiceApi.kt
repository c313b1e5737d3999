/*
 * Declares the recognition calls that run over the main client. Each carries the caller's tracking
 * timestamp in the HEADER_RECOGNITION_TS header, and each has XSignature except getSampleImage.
 * getSampleImage alone sends no backend token and takes a full URL. The calls that return Unit
 * give the caller nothing back but success or a thrown exception.
 */
package org.belrelix.wtplant.api.service

import okhttp3.MultipartBody
import org.belrelix.wtplant.api.HEADER_RECOGNITION_TS
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.api.response.RecognitionConfigResponse
import org.belrelix.wtplant.api.utils.annotation.NoAuthorization
import org.belrelix.wtplant.api.utils.annotation.XSignature
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Recognition calls that go over the main client (paths of the older WTPlantAPI).
 */
interface IRecognitionHttp2ServiceApi {

    /**
     * The timestamp is a header argument, not part of the body, so it is sent next to
     * RecognitionConfigRequest.
     */
    @XSignature
    @POST("/recognizer2/config")
    suspend fun getRecognitionConfig(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: RecognitionConfigRequest,
    ): RecognitionConfigResponse

    @XSignature
    @POST("/recognizer2/metric")
    suspend fun sendMetrics(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Body request: MetricsRequest,
    )

    /**
     * Only the timestamp header is sent, and there is no body.
     */
    @XSignature
    @POST("/recognizer2/cancel")
    suspend fun cancelRecognition(@Header(HEADER_RECOGNITION_TS) trackingTs: Long)

    /**
     * Multipart POST with one prebuilt MultipartBody.Part, so the part name, file name and content
     * type all come from the caller.
     */
    @XSignature
    @Multipart
    @POST("/images/big-image")
    suspend fun uploadBigImage(
        @Header(HEADER_RECOGNITION_TS) trackingTs: Long,
        @Part data: MultipartBody.Part,
    )

    /**
     * A CDN image, read only to open a connection.
     */
    @NoAuthorization
    @GET
    suspend fun getSampleImage(@Url url: String)
}
