/*
 * Routes the app's plant and recognition API calls through one wrapper that returns DataResult
 * values. Authorized calls first ask TokenUpdateController for a usable token, and run once more
 * with a forced token update if the first run fails with HTTP 401. Some endpoints then map HTTP
 * 412 and 415 failures to local exception types, reading the 415 error body to pick a cause.
 * Multipart bodies for images and form fields are built here before being handed to the services.
 * Calls that go through makeRequest may run their lambda twice, so those lambdas must be safe to
 * repeat.
 */
package org.belrelix.wtplant.api

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.model.TokenStatus
import org.belrelix.wtplant.api.model.dataResult
import org.belrelix.wtplant.api.request.CompressedImage
import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.request.DeleteMyYardRequest
import org.belrelix.wtplant.api.request.GetSearchRequest
import org.belrelix.wtplant.api.request.MetricsRequest
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.api.request.RecognitionResultRequest
import org.belrelix.wtplant.api.request.UpdateMyYardRequest
import org.belrelix.wtplant.api.request.buildProfileRequest
import org.belrelix.wtplant.api.request.insights.LikeInsightRequest
import org.belrelix.wtplant.api.request.toMultibodyPart
import org.belrelix.wtplant.api.response.DiseaseData
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.api.response.RecognitionConfigResponse
import org.belrelix.wtplant.api.response.RecognitionResultResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import kotlin.random.Random

/**
 * The recognition API instance comes from recognitionServiceUrlSwitcher per call, while
 * plantService is fixed; cdnUrl is prefixed to image and object paths.
 */
class RemoteManager internal constructor(
    private val tokenUpdateController: TokenUpdateController,
    private val warmUpManager: WarmUpManager,
    private val plantService: WTPlantAPI,
    private val recognitionServiceUrlSwitcher: CloudflareUrlSwitcher<WTPlantRecognitionAPI>,
    private val cdnUrl: String
) {
    /**
     * Built once at construction from cdnUrl and fetched without a token by warmUpCdn.
     */
    private val SAMPLE_IMAGE_URL = "$cdnUrl/obj-image/wiki/sample-image?size=Sx2"
    /**
     * The %s is filled with a server path, e.g. avatar "/u/1" gives "$cdnUrl/u/1?size=Mx3";
     * nothing adds or strips a slash.
     */
    private val IMAGE_TEMPLATE = "$cdnUrl%s?size=Mx3"

    // Adds authorization token before the call and repeats it with a forced token update on 401
    suspend fun <T> makeRequest(request: suspend () -> T): DataResult<T> {
        // The first pass only updates the token if the controller thinks it is needed.
        var result = updateTokenBeforeRequest(false, request)
        when {
            // The retry happens at most once; if the second pass also returns 401 that error is
            // returned as is.
            isUnauthorizedError(result) -> {
                result = updateTokenBeforeRequest(true, request)
            }
        }
        return result
    }

    /**
     * Skips the token step entirely, so callers get whatever dataResult produces from the bare
     * call.
     */
    suspend fun <T> makeUnauthorizedRequest(request: suspend () -> T): DataResult<T> {
        return dataResult {
            request()
        }
    }

    suspend fun getProfile() = makeRequest {
        plantService.getProfile()
            .apply {
                // A null avatar stays null; only a present path is turned into a full CDN URL.
                avatar = avatar?.let { String.format(IMAGE_TEMPLATE, avatar) }
            }
    }

    suspend fun updateProfile(
        name: String?,
        avatar: String?,
        removeAvatarIfNull: Boolean,
        consultCount: Int?,
        consultSku: String?,
    ) = makeRequest {
        plantService.updateProfile(
            buildProfileRequest(
                name = name,
                avatar = avatar,
                removeAvatarIfNull = removeAvatarIfNull,
                consultCount = consultCount,
                consultSku = consultSku,
            )
        )
    }

    suspend fun runTestRequest() = makeRequest {
        // Always uses the non-Cloudflare recognition service and sends 1536 random bytes.
        getRecognitionService(false).warmUp15k(
            generateRequestOneAndHalf_kBytes()
        )
    }

    suspend fun <T> updateTokenBeforeRequest(
        forceUpdate: Boolean,
        request: suspend () -> T
    ): DataResult<T> {
        // forceUpdate is false on the first pass of makeRequest and true on its 401 retry.
        val result = tokenUpdateController.updateIfNeeded(forceUpdate)
        // When the token update fails, the request is never run and the update's exception becomes
        // the error.
        if (result is TokenStatus.UpdateFailed) return DataResult.Error(result.exception)
        return dataResult {
            request()
        }
    }

    suspend fun removeAuthorizationToken() {
        tokenUpdateController.removeToken()
    }

    suspend fun updateAuthorizationToken() {
        // The returned TokenStatus is ignored, so a failed forced update is not reported to the
        // caller.
        tokenUpdateController.updateIfNeeded(forceUpdate = true)
    }

    suspend fun getRecognitionConfig(
        trackingTs: Long,
        request: RecognitionConfigRequest
    ) = makeRequest {
        plantService.getRecognitionConfig(trackingTs, request)
    }.let { result ->
        when {
            // Only a 415 HttpException is remapped; success and every other error pass through
            // unchanged.
            isServer415Error(result) -> {
                // No JSON field name is given, so the whole raw error body text is handed to
                // Cause.fromString.
                when (RecognitionConfigResponse.Cause.fromString(getServer415Error(result))) {
                    RecognitionConfigResponse.Cause.UNSUPPORTED_CAMERA -> {
                        ConfigException.UnsupportedCamera
                    }

                    RecognitionConfigResponse.Cause.UNKNOWN -> {
                        ConfigException.Unknown
                    }
                }.let { DataResult.Error(it) }
            }

            else -> result
        }
    }


    suspend fun updateMyYard(id: String, name: String) = makeRequest {
        plantService.updateMyYard(UpdateMyYardRequest(id, name))
    }

    suspend fun getMyYards() = makeRequest {
        plantService.getMyYards()
    }

    suspend fun createMyYard(body: CreateMyYardRequest) = makeRequest {
        plantService.createMyYard(body)
    }

    suspend fun deleteAllMyYards() = makeRequest {
        plantService.deleteAllMyYards()
    }

    suspend fun loadDiseases() = makeRequest {
        plantService.loadDiseases()
    }

    suspend fun uploadDiagnosingImages(
        images: List<CompressedImage>,
        items: List<DiseaseData>
    ): DataResult<Boolean> {
        // The part list is built outside makeRequest, so a 401 retry sends the same list again.
        val multiPart = ArrayList<MultipartBody.Part>()
        images.forEach {
            multiPart.add(it.toMultibodyPart("image"))
        }
        // Disease ids are sent as a JSON array string, e.g. ids "a" and "b" give ["a","b"].
        val diseasesId = JSONArray(items.map { it.id }).toString()
        multiPart.add(
            MultipartBody.Part.createFormData(
                "diseasesIds",
                null,
                diseasesId.toRequestBody("text/plain".toMediaTypeOrNull())
            )
        )

        return makeRequest {
            // The result is the response's success flag rather than its body.
            plantService.uploadDiagnosingImages(multiPart).isSuccessful
        }
    }

    suspend fun getPosts(
        startsWith: Long? = null,
        limit: Int,
        tags: String = ""
    ) = makeRequest {
        // Posts are always requested with the AUTO_POSTS type and only the posts list is returned.
        plantService.getPosts(
            startsWith = startsWith,
            typeValue = GetPostsResponse.ShowType.AUTO_POSTS.typeValue,
            tags = tags,
            limit = limit
        ).posts
    }

    suspend fun searchPosts(
        query: String,
        lastTime: Long?
    ) = makeRequest {
        // Search by name reuses the posts endpoint with lastTime as the paging start and no limit
        // or tags.
        plantService.getPosts(
            startsWith = lastTime,
            typeValue = GetPostsResponse.ShowType.AUTO_POSTS.typeValue,
            name = query
        ).posts
    }


    suspend fun createLike(likeInsightRequest: LikeInsightRequest) = makeRequest {
        plantService.createInsightLike(likeInsightRequest)
    }

    suspend fun deleteLike(likeInsightRequest: LikeInsightRequest) = makeRequest {
        plantService.deleteInsightLike(likeInsightRequest)
    }

    suspend fun getInsights() = makeRequest {
        plantService.getInsights()
    }

    suspend fun search(
        query: String,
        type: String,
        page: Int = 0,
        limit: Int
    ) = makeRequest {
        // page defaults to 0 when the caller gives none.
        plantService.search(
            GetSearchRequest(
                query = query,
                type = type,
                page = page,
                limit = limit
            )
        )
    }

    suspend fun warmUpCdn() = makeUnauthorizedRequest {
        // Runs without a token, using the fixed sample image URL.
        plantService.getSampleImage(SAMPLE_IMAGE_URL)
    }

    suspend fun warmUpRecognition(
        useCloudflare: Boolean,
        connectionsCount: Int,
        uploadBytes: Boolean
    ) {
        coroutineScope {
            // Note the argument order differs from this method's own: useCloudflare is passed
            // last.
            warmUpManager.warmUpRecognitionConnections(connectionsCount, uploadBytes, useCloudflare)
        }
    }

    /**
     * @param forciblyTimeOutMs result will return error if a request to the server is too long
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
    ): DataResult<Unit> {
        // Built once before the timeout so both token passes of makeRequest reuse the same part.
        val multiPart = MultipartBody.Part.createFormData(
            "image",
            imageName,
            fragmentBytes.toRequestBody(mediaType.toMediaTypeOrNull())
        )

        // The timeout covers the token update, the request and any 401 retry together; if it
        // expires, the block yields null.
        val result = withTimeoutOrNull(forciblyTimeOutMs) {
            when {
                // Test mode calls testWarmUp with only the fragment index, so the image part is
                // built but not sent.
                isTest -> {
                    makeRequest<Unit> {
                        plantService.testWarmUp(fragmentIndex)
                    }
                }

                else -> {
                    makeRequest<Unit> {
                        plantService.uploadImageForRecognition(trackingTs, useCloudflare, multiPart)
                    }
                }
            }
        }

        // A timeout is reported as ForciblyTimeOutException carrying the limit in milliseconds.
        return result ?: DataResult.Error(ForciblyTimeOutException(forciblyTimeOutMs))
    }


    suspend fun uploadBadImage(
        trackingTs: Long,
        sharpness: Double,
        brightness: Double,
        cause: String,
        image: CompressedImage,
        clientVersion: String,
    ) = makeRequest {
        // Built inside the lambda, so a 401 retry creates a fresh part.
        val multiPart = image.toMultibodyPart("image")
        // clientVersion is sent under the name buildVersion.
        plantService.uploadBadImage(
            trackingTs = trackingTs,
            sharpness = sharpness,
            brightness = brightness,
            cause = cause,
            buildVersion = clientVersion,
            image = multiPart
        )
    }

    suspend fun uploadBigImage(
        trackingTs: Long,
        image: CompressedImage,
    ) = makeRequest {
        val multiPart = image.toMultibodyPart("image")
        plantService.uploadBigImage(trackingTs, multiPart)
    }

    suspend fun getRecognitionService(useCloudflare: Boolean): WTPlantRecognitionAPI {
        // The switcher decides which base URL's API to return for the given flag.
        return recognitionServiceUrlSwitcher.getApi(useCloudflare)
    }

    suspend fun getRecognitionResult(
        trackingTs: Long,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        lat: Double?,
        lon: Double?,
        lang: String,
        prem: Boolean,
    ) = makeRequest {
        // trackingTs is sent as subscriptionId, prem as isCamera, and calculateObjectInfo is
        // always true.
        val ts: Long = trackingTs
        val calculateObjectInfo = true
        getRecognitionService(useCloudflare)
            .getRecognitionResult(
                subscriptionId = ts,
                body = RecognitionResultRequest(
                    parts = fragments,
                    sharpness = sharpness,
                    brightness = brightness,
                    lat = lat,
                    long = lon,
                    lang = lang,
                    isCamera = prem,
                    calculateObjectInfo = calculateObjectInfo,
                )
            )
    }.let { result ->
        when {
            // 412 is checked before 415 and is reported as ServerTimeOutException.
            isServerTimeOutError(result) -> DataResult.Error(ServerTimeOutException())
            isServer415Error(result) -> {
                // The body is parsed as JSON and its "cause" field read; e.g. {"cause":"x"} passes
                // "x" to Cause.fromString, while a non-JSON body or missing field passes the raw
                // body text.
                val causeStr = getServer415Error(result, jsonFieldName = "cause")
                // Each server cause maps to one AndroidCaptureCauseException object, so callers
                // can branch on the object.
                val exception = when (RecognitionResultResponse.Cause.fromString(causeStr)) {
                    RecognitionResultResponse.Cause.UNKNOWN -> AndroidCaptureCauseException.Unknown
                    RecognitionResultResponse.Cause.SIZE -> AndroidCaptureCauseException.Size
                    RecognitionResultResponse.Cause.BLUR -> AndroidCaptureCauseException.Blur
                    RecognitionResultResponse.Cause.DARK -> AndroidCaptureCauseException.Dark
                    RecognitionResultResponse.Cause.LIGHT -> AndroidCaptureCauseException.Light
                }
                DataResult.Error(exception)
            }

            else -> result
        }
    }

    suspend fun getObjectInfo(ref: String) = makeUnauthorizedRequest {
        // ref is appended straight after cdnUrl with no separator added, and no token is sent.
        plantService.getObjectInfo("$cdnUrl$ref")
    }

    suspend fun topHot() = makeRequest {
        plantService.topHot()
    }

    suspend fun sendConsultationRequest(
        email: String,
        text: String,
        images: List<CompressedImage>,
    ): DataResult<Unit> {
        // Parts go in the order email, text, then every image, all built once outside makeRequest.
        val parts = mutableListOf<MultipartBody.Part>()

        // Email and text are sent as text/plain file parts with fixed file names, not as plain
        // form fields.
        parts.add(
            MultipartBody.Part.createFormData(
                "email",
                "email.txt",
                email.toRequestBody("text/plain".toMediaTypeOrNull())
            )
        )
        parts.add(
            MultipartBody.Part.createFormData(
                "text",
                "consultation_info.txt",
                text.toRequestBody("text/plain".toMediaTypeOrNull())
            )
        )
        images.forEach { bytes ->
            parts.add(bytes.toMultibodyPart("image"))
        }

        return makeRequest {
            plantService.sendConsultationRequest(parts)
        }
    }

    suspend fun getSampleImage(url: String) = makeUnauthorizedRequest {
        plantService.getSampleImage(url)
    }

    suspend fun sendMetrics(
        trackingTs: Long,
        request: MetricsRequest
    ) = makeRequest {
        plantService.sendMetrics(trackingTs, request)
    }

    suspend fun cancelRecognition(
        trackingTs: Long,
    ) = makeRequest {
        plantService.cancelRecognition(trackingTs)
    }

    suspend fun deleteAccount(): DataResult<Boolean> {
        // Like uploadDiagnosingImages, the result is the response's success flag.
        return makeRequest { plantService.deleteAccount().isSuccessful }
    }

    suspend fun deleteMyYard(serverId: String): DataResult<Unit> {
        return makeRequest { plantService.deleteMyYard(DeleteMyYardRequest(serverId)) }
    }

    // Repeats a failed call once after a short delay, unless the failure is a 401
    suspend fun <T> retryOnce(block: suspend () -> DataResult<T>): DataResult<T> {
        // block runs at most twice; if block uses makeRequest, up to four HTTP calls can happen in
        // total.
        val firstAttempt = block()
        if (firstAttempt is DataResult.Error) {
            // A 401 is not retried because makeRequest has already tried a forced token update for
            // it.
            if (!isUnauthorizedError(firstAttempt)) {
                // Waits RETRY_DELAY (500 ms) and returns the second result whatever it is.
                delay(RETRY_DELAY)
                return block()
            }
        }
        return firstAttempt
    }

    private fun generateRequestBody15kBytes(
        kBytes: Int = 15
    ): RequestBody {
        // Sends kBytes * 1024 random bytes, e.g. the default 15 gives 15360 bytes.
        val bytes = Random.nextBytes(kBytes * 1024)
        return bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
    }

    private fun generateRequestOneAndHalf_kBytes(): RequestBody {
        // 1024 + 512 = 1536 random bytes, used by runTestRequest.
        val bytes = Random.nextBytes(1024 + 512)
        return bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
    }

    /**
     * Returns defaultValue for anything that is not a 415 HttpException, and also when the error
     * body is absent.
     */
    private fun <T> getServer415Error(
        result: DataResult<T>,
        jsonFieldName: String? = null,
        defaultValue: String = ""
    ): String {
        if (result is DataResult.Error) {
            val error = result.error
            if (error is HttpException) {
                val code = error.code()
                if (code == 415) {
                    // This reads the OkHttp error body, which can be read only once, so each
                    // result should be passed in once.
                    val string = error.response()?.errorBody()?.string() ?: defaultValue
                    if (jsonFieldName != null) {
                        return try {
                            // If the body is not JSON or lacks the field, the catch returns the
                            // raw body text instead.
                            JSONObject(string).getString(jsonFieldName)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            string
                        }
                    }
                    return string
                }
            }
        }
        return defaultValue
    }

    /**
     * Only HttpException errors are inspected; other exceptions, such as I/O failures, give false.
     */
    private fun <T> isServer415Error(result: DataResult<T>): Boolean {
        if (result is DataResult.Error) {
            val error = result.error
            if (error is HttpException) {
                val code = error.code()
                return code == 415
            }
        }

        return false
    }

    /**
     * makeRequest and retryOnce both use this check to decide whether to retry.
     */
    private fun <T> isUnauthorizedError(result: DataResult<T>): Boolean {
        if (result is DataResult.Error) {
            val error = result.error
            if (error is HttpException) {
                val code = error.code()
                return code == 401
            }
        }
        return false
    }

    /**
     * Code 412 is treated by getRecognitionResult as a server-side timeout.
     */
    private fun <T> isServerTimeOutError(result2: DataResult<T>): Boolean {
        if (result2 is DataResult.Error) {
            val error = result2.error
            if (error is HttpException) {
                return error.code() == 412
            }
        }
        return false
    }

    /**
     * The cause for 415 response code
     */
    sealed class AndroidCaptureCauseException(cause: String) : Exception("AndroidCaptureCauseException cause = $cause") {
        /**
         * Each cause is a singleton object, so the same exception instance and its first stack
         * trace are reused; Blur's message reads "AndroidCaptureCauseException cause = blur".
         */
        object Unknown : AndroidCaptureCauseException("UNKNOWN")
        object Size : AndroidCaptureCauseException("size")
        object Blur : AndroidCaptureCauseException("blur")
        object Dark : AndroidCaptureCauseException("dark")
        object Light : AndroidCaptureCauseException("light")
    }

    /**
     * Returned by getRecognitionConfig for a 415 response, chosen from the raw error body.
     */
    sealed class ConfigException(cause: String) : Exception("ConfigException cause = $cause") {
        /**
         * Also a singleton, so the same instance is returned for every unsupported camera
         * response.
         */
        object UnsupportedCamera : ConfigException("Unsupported camera")
        object Unknown : ConfigException("UNKNOWN")
    }

    /**
     * The message holds the timeout limit in milliseconds, not the elapsed time.
     */
    class ForciblyTimeOutException(forciblyTimeOutMs: Long) :
        Exception("forciblyTimeOut exception = $forciblyTimeOutMs")

    /**
     * Used only for HTTP 412 results from getRecognitionResult.
     */
    class ServerTimeOutException : Exception("ServerTimeOut exception code 412 ")


    companion object {
        /**
         * Pause in milliseconds between the two attempts in retryOnce.
         */
        private const val RETRY_DELAY = 500L
    }
}
