/*
 * Sends recognition traffic to two remote APIs and maps their HTTP error codes to typed causes for
 * callers. Most calls run inside makeAuthorizedRequest. Recognition result, fragment upload and
 * warm-up calls get their service from recognitionServiceUrlSwitcher, chosen per call by
 * useCloudflare. Config, metrics, cancel, big-image and sample-image calls go to plantServiceApi.
 * Result and config failures come back as RemoteResult.RemoteError copies whose cause is replaced
 * by a specific exception, and fragment uploads that exceed a caller-given deadline become an
 * OtherError. Warm-up sends batches of random payloads paced by WarmUpManager.
 */
package org.belrelix.wtplant.api.manager

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.belrelix.wtplant.api.exception.AndroidCaptureCauseException
import org.belrelix.wtplant.api.exception.ForciblyTimeOutException
import org.belrelix.wtplant.api.exception.RecognitionConfigException
import org.belrelix.wtplant.api.exception.ServerTimeOutException
import org.belrelix.wtplant.api.model.CategoryData
import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.CompressedImageRequest
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.api.request.RecognitionPlantResultRequest
import org.belrelix.wtplant.api.request.RecognitionResultRequest
import org.belrelix.wtplant.api.request.toMultipartBody
import org.belrelix.wtplant.api.response.RecognitionConfigResponse
import org.belrelix.wtplant.api.response.RecognitionPlantResultResponse
import org.belrelix.wtplant.api.response.RecognitionResultResponse
import org.belrelix.wtplant.api.service.IRecognitionServiceApi
import org.belrelix.wtplant.api.service.IWTPlantServiceApi
import org.belrelix.wtplant.api.utils.CloudflareUrlSwitcher
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.api.utils.makeRequest
import org.json.JSONException
import org.json.JSONObject

import kotlin.random.Random

/**
 * Holds no mutable state of its own. Every per-request choice, such as which recognition endpoint
 * or timeout to use, comes in as a method argument.
 */
class RecognitionRemoteManagerImpl(
    override val tokenUpdateController: TokenUpdateController,
    private val plantServiceApi: IWTPlantServiceApi,
    private val warmUpManager: WarmUpManager,
    private val recognitionServiceUrlSwitcher: CloudflareUrlSwitcher<IRecognitionServiceApi>,
    private val cdnUrl: String
): IRecognitionRemoteManager, HasAuthorizedRequests {

    /**
     * Built once from cdnUrl when the object is created, and reused by every warmUpCdn call.
     */
    private val sampleImageUrl = "$cdnUrl/obj-image/wiki/sample-image?size=Sx2"

    /**
     * 1.5 * 1024 is 1536.0, which truncates to exactly 1536 random bytes, sent as an octet-stream
     * body. A new buffer is filled on each call, so concurrent warm-up calls never share a body.
     */
    private fun generateRequestOneAndHalfKBytes(): RequestBody {
        val size = 1.5 * 1024
        val bytes = ByteArray(size.toInt())
        Random.nextBytes(bytes)
        return bytes.toRequestBody("application/octet-stream".toMediaType())
    }

    /**
     * Returns errorBody, or default when it is null. When jsonFieldName is given, it returns that
     * string field of the parsed JSON instead. Malformed JSON or a missing field throws
     * JSONException, which is printed and swallowed, so the raw text is returned. For example,
     * {"cause":"x"} with "cause" yields "x", and plain text yields itself.
     */
    private fun getRecognitionErrorValue(
        errorBody: String?,
        jsonFieldName: String? = null,
        default: String = ""
    ): String {
        val json = errorBody ?: default
        if (jsonFieldName != null) {
            try {
                return JSONObject(json).getString(jsonFieldName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return json
    }

    /**
     * Shared by the insect and stone endpoints. The lambda does the actual call and receives this
     * function's trackingTs together with the request built here.
     */
    private suspend fun getRecognitionResult(
        trackingTs: Long,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        lat: Double?,
        lon: Double?,
        lang: LangData,
        prem: Boolean,
        makeRequest: suspend (trackingTs: Long, request: RecognitionResultRequest) -> RecognitionResultResponse
    ): RemoteResult<RecognitionResultResponse> {
        val request = RecognitionResultRequest(
            fragments, sharpness, brightness, lat, lon, lang, prem, true
        )
        // Only RemoteError results are rewritten below. Success and any other result type return
        // unchanged.
        val result = makeAuthorizedRequest {
            makeRequest(trackingTs, request)
        }

        if (result is RemoteResult.RemoteError) {
            return when (result.code) {
                // 412 is reported as a server timeout, whatever the body says.
                412 -> {
                    val exception = ServerTimeOutException()
                    result.copy(cause = exception)
                }
                415 -> {
                    // The 415 body is read as JSON and its "cause" field is mapped. If the JSON is
                    // unreadable, the whole body text goes to fromString instead.
                    val causeValue = getRecognitionErrorValue(result.errorBody, jsonFieldName = "cause")
                    val cause = RecognitionResultResponse.Cause.fromString(causeValue)
                    // The when is exhaustive over the Cause enum, so adding a Cause value makes
                    // this fail to compile until it is mapped.
                    val exception = when (cause) {
                        RecognitionResultResponse.Cause.BLUR -> AndroidCaptureCauseException.Blur
                        RecognitionResultResponse.Cause.DARK -> AndroidCaptureCauseException.Dark
                        RecognitionResultResponse.Cause.LIGHT -> AndroidCaptureCauseException.Light
                        RecognitionResultResponse.Cause.SIZE -> AndroidCaptureCauseException.Size
                        RecognitionResultResponse.Cause.UNKNOWN -> AndroidCaptureCauseException.Unknown
                    }
                    result.copy(cause = exception)
                }
                else -> result
            }
        }

        return result
    }

    // HELPERS

    private suspend fun getRecognitionServiceApi(useCloudflare: Boolean): IRecognitionServiceApi {
        return recognitionServiceUrlSwitcher.getApi(useCloudflare)
    }

    // INTERFACE IMPLEMENTATION

    override suspend fun cancelRecognition(trackingTs: Long): RemoteResult<Unit> {
        return makeAuthorizedRequest { plantServiceApi.cancelRecognition(trackingTs) }
    }

    override suspend fun getRecognitionConfig(
        trackingTs: Long,
        request: RecognitionConfigRequest
    ): RemoteResult<RecognitionConfigResponse> {
        val response = makeAuthorizedRequest { plantServiceApi.getRecognitionConfig(trackingTs, request) }

        // Unlike the result endpoints, the config 415 body is passed whole to fromString, with no
        // JSON field extraction.
        return if (response is RemoteResult.RemoteError && response.code == 415) {
            val causeValue = getRecognitionErrorValue(response.errorBody)
            val cause = RecognitionConfigResponse.Cause.fromString(causeValue)
            val exception = when (cause) {
                RecognitionConfigResponse.Cause.UNSUPPORTED_CAMERA -> RecognitionConfigException.UnsupportedCamera
                RecognitionConfigResponse.Cause.UNKNOWN -> RecognitionConfigException.Unknown
            }
            response.copy(cause = exception)
        } else if (response is RemoteResult.RemoteError && response.code in 500..599) {
            response.copy(cause = RecognitionConfigException.ServerError)
        } else response
    }

    override suspend fun getRecognitionInsectResult(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        lat: Double?,
        lon: Double?,
        lang: LangData,
        prem: Boolean
    ): RemoteResult<RecognitionResultResponse> {
        // The lambda ignores its trackingTs argument and uses the captured one, which holds the
        // same value.
        return getRecognitionResult(trackingTs, fragments, sharpness, brightness, lat, lon, lang, prem) {_,request ->
            getRecognitionServiceApi(useCloudflare = useCloudflare).getRecognitionInsectResult(trackingTs, request)
        }
    }

    override suspend fun getRecognitionPlantResult(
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
        mlId: Int
    ): RemoteResult<RecognitionPlantResultResponse> {
        // The service and request are created inside the block, so the switcher is consulted each
        // time the block runs.
        val result = makeAuthorizedRequest {
            val api = getRecognitionServiceApi(useCloudflare = useCloudflare)
            val request = RecognitionPlantResultRequest(
                fragments, sharpness, brightness, lat, lon, lang, prem, true,
                categoryData, checkPlantDiseases, isDiagnosing, mlId
            )
            api.getRecognitionPlantResult(trackingTs, request)
        }

        // Same 412/415 mapping as getRecognitionResult, but over the plant response's Cause enum.
        // Any change to one mapping needs the same change in the other.
        if (result is RemoteResult.RemoteError) {
            return when (result.code) {
                412 -> {
                    val exception = ServerTimeOutException()
                    result.copy(cause = exception)
                }
                415 -> {
                    val causeValue = getRecognitionErrorValue(result.errorBody, jsonFieldName = "cause")
                    val cause = RecognitionPlantResultResponse.Cause.fromString(causeValue)
                    val exception = when (cause) {
                        RecognitionPlantResultResponse.Cause.BLUR -> AndroidCaptureCauseException.Blur
                        RecognitionPlantResultResponse.Cause.DARK -> AndroidCaptureCauseException.Dark
                        RecognitionPlantResultResponse.Cause.LIGHT -> AndroidCaptureCauseException.Light
                        RecognitionPlantResultResponse.Cause.SIZE -> AndroidCaptureCauseException.Size
                        RecognitionPlantResultResponse.Cause.UNKNOWN -> AndroidCaptureCauseException.Unknown
                    }
                    result.copy(cause = exception)
                }
                else -> result
            }
        }

        return result
    }

    override suspend fun getRecognitionStoneResult(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        lat: Double?,
        lon: Double?,
        lang: LangData,
        prem: Boolean
    ): RemoteResult<RecognitionResultResponse> {
        return getRecognitionResult(trackingTs, fragments, sharpness, brightness, lat, lon, lang, prem) {_,request ->
            getRecognitionServiceApi(useCloudflare = useCloudflare).getRecognitionStoneResult(trackingTs, request)
        }
    }

    override suspend fun getSampleImage(url: String): RemoteResult<Unit> {
        // Uses makeRequest rather than makeAuthorizedRequest, so this call is not wrapped in the
        // authorized path.
        return makeRequest { plantServiceApi.getSampleImage(url) }
    }

    /**
     * Always uses the non-Cloudflare service and sends one 1536-byte random body.
     */
    override suspend fun runTestRequest(): RemoteResult<Unit> {
        return makeAuthorizedRequest {
            val api = getRecognitionServiceApi(useCloudflare = false)
            val request = generateRequestOneAndHalfKBytes()
            api.warmUp15k(request)
        }
    }

    override suspend fun sendMetrics(trackingTs: Long, request: MetricsRequest): RemoteResult<Unit> {
        return makeAuthorizedRequest { plantServiceApi.sendMetrics(trackingTs, request) }
    }

    override suspend fun uploadBigImage(
        trackingTs: Long,
        image: CompressedImageRequest
    ): RemoteResult<Unit> {
        // The compressed image is sent as a multipart part named "image".
        return makeAuthorizedRequest { plantServiceApi.uploadBigImage(trackingTs, image.toMultipartBody("image")) }
    }

    override suspend fun uploadImageForRecognition(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragmentBytes: ByteArray,
        fragmentIndex: Int,
        imageName: String,
        mediaType: String,
        forciblyTimeOutMs: Long,
        isTest: Boolean
    ): RemoteResult<Unit> {
        // The body and multipart part are built before the timeout starts, so only the network
        // call counts against forciblyTimeOutMs.
        val fragment = fragmentBytes.toRequestBody(mediaType.toMediaType())
        val fragmentPart = MultipartBody.Part.createFormData("image", imageName, fragment)

        // withTimeoutOrNull cancels the call and yields null only when the deadline passes. A
        // completed request returns a non-null RemoteResult, so the elvis branch is reached only
        // on timeout. For example, with 5000 ms and an upload still running at 5 s, the result is
        // OtherError(ForciblyTimeOutException(5000)).
        return withTimeoutOrNull(forciblyTimeOutMs) {
            makeAuthorizedRequest {
                if (isTest && fragmentIndex == 1) {
                    throw Exception("SOME ERROR $fragmentIndex")
                }
                val api = getRecognitionServiceApi(useCloudflare = useCloudflare)
                api.uploadImageFragment(trackingTs, fragmentIndex, fragmentPart)
            }
        } ?: RemoteResult.Error.OtherError(
            ForciblyTimeOutException(forciblyTimeOutMs)
        )
    }

    override suspend fun warmUpCdn(): RemoteResult<Unit> {
        // Same request as getSampleImage, but fixed to sampleImageUrl.
        return makeRequest { plantServiceApi.getSampleImage(sampleImageUrl) }
    }

    override suspend fun warmUpRecognition(
        useCloudflare: Boolean, connectionsCount: Int, uploadBytes: Boolean
    ) = coroutineScope {
        // Each iteration with index 0 or below sends nothing. A positive index launches
        // iterationIndex concurrent calls, one per missing connection; index 3 gives 3 calls.
        // awaitAll keeps the iteration open until every call finishes, and coroutineScope ties
        // them to this function.
        warmUpManager.warmUpRecognition(connectionsCount) {iterationIndex ->
            if (iterationIndex <= 0) return@warmUpRecognition
            (0 until iterationIndex).map {
                // Each async runs as a child of the coroutineScope. If one throws, the scope
                // cancels its siblings and rethrows from warmUpRecognition.
                async {
                    makeAuthorizedRequest {
                        // When uploadBytes is false, the block returns without any network call.
                        // The batch still goes through makeAuthorizedRequest and is awaited, so
                        // WarmUpManager's iteration pacing stays the same.
                        if (!uploadBytes) return@makeAuthorizedRequest
                        val request = generateRequestOneAndHalfKBytes()
                        val api = getRecognitionServiceApi(useCloudflare = useCloudflare)
                        api.warmUp15k(request)
                    }
                }
            }.awaitAll()
        }
    }
}
