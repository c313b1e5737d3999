/*
 * Declares the suspending remote calls used to identify a photo as a plant, insect or stone, along
 * with the setup and warm-up calls around them. Most calls take a trackingTs, so one value can
 * link a recognition's config, fragment uploads, result request, metrics and cancel call. Every
 * call except warmUpRecognition returns a RemoteResult.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.CategoryData
import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.CompressedImageRequest
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.api.response.RecognitionConfigResponse
import org.belrelix.wtplant.api.response.RecognitionPlantResultResponse
import org.belrelix.wtplant.api.response.RecognitionResultResponse

interface IRecognitionRemoteManager {
    suspend fun getSampleImage(url: String): RemoteResult<Unit>

    /**
     * This call takes more than the insect and stone variants: a category, disease-check and
     * diagnosing flags, and an mlId. The fragments count here pairs with the fragmentIndex that is
     * passed to each upload.
     */
    suspend fun getRecognitionPlantResult(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        lat: Double?,
        lon: Double?,
        lang: LangData,
        prem: Boolean,
        categoryData: CategoryData,
        checkPlantDiseases: Boolean,
        isDiagnosing: Boolean,
        mlId: Int,
    ): RemoteResult<RecognitionPlantResultResponse>

    suspend fun getRecognitionInsectResult(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        lat: Double?,
        lon: Double?,
        lang: LangData,
        prem: Boolean,
    ): RemoteResult<RecognitionResultResponse>

    suspend fun getRecognitionStoneResult(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        lat: Double?,
        lon: Double?,
        lang: LangData,
        prem: Boolean,
    ): RemoteResult<RecognitionResultResponse>

    suspend fun cancelRecognition(trackingTs: Long): RemoteResult<Unit>

    suspend fun getRecognitionConfig(
        trackingTs: Long,
        request: RecognitionConfigRequest,
    ): RemoteResult<RecognitionConfigResponse>

    suspend fun sendMetrics(
        trackingTs: Long,
        request: MetricsRequest,
    ): RemoteResult<Unit>

    /**
     * Sends one image fragment per call, identified by fragmentIndex. forciblyTimeOutMs is a
     * per-call time limit in milliseconds, and isTest defaults to false.
     */
    suspend fun uploadImageForRecognition(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragmentBytes: ByteArray,
        fragmentIndex: Int,
        imageName: String,
        mediaType: String,
        forciblyTimeOutMs: Long,
        isTest: Boolean = false,
    ): RemoteResult<Unit>

    suspend fun runTestRequest(): RemoteResult<Unit>

    suspend fun uploadBigImage(trackingTs: Long, image: CompressedImageRequest): RemoteResult<Unit>

    /**
     * Unlike the other members it returns Unit, so callers receive no RemoteResult to check for
     * failure.
     */
    suspend fun warmUpRecognition(useCloudflare: Boolean, connectionsCount: Int, uploadBytes: Boolean)

    suspend fun warmUpCdn(): RemoteResult<Unit>
}
