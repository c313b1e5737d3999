/*
 * Turns each remote-manager call into one request on the plant or account service and returns the
 * outcome as a RemoteResult. Calls tied to the user go through makeAuthorizedRequest. The
 * object-info lookups go through makeRequest instead, with a URL formed from cdnUrl and a ref. The
 * token controller is exposed as an override so the authorized-request helper can reach it, and
 * the two token methods hand straight off to it. Multipart bodies for consultations and diagnosis
 * are assembled here in a fixed part order.
 */
package org.belrelix.wtplant.api.manager

import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.BillingServerRequest
import org.belrelix.wtplant.api.request.CompressedImageRequest
import org.belrelix.wtplant.api.request.HistoryResentsRequest
import org.belrelix.wtplant.api.request.Profile
import org.belrelix.wtplant.api.request.PushNotificationsTokenRequest
import org.belrelix.wtplant.api.request.UpdateProfileNoAvatarRequest
import org.belrelix.wtplant.api.request.UpdateProfileRequest
import org.belrelix.wtplant.api.request.UserFeedbackRequest
import org.belrelix.wtplant.api.request.WeatherConfigRequest
import org.belrelix.wtplant.api.request.WikiRefRequest
import org.belrelix.wtplant.api.request.reminders.pdf.VacationModeRemindersPdfRequest
import org.belrelix.wtplant.api.request.toMultipartBody
import org.belrelix.wtplant.api.response.HistoryRecognition
import org.belrelix.wtplant.api.response.ObjectInfoResponse as ObjectInfoByUrlResponse
import org.belrelix.wtplant.api.response.ProfileResponse
import org.belrelix.wtplant.api.response.WeatherConfigResponse
import org.belrelix.wtplant.api.response.WeatherResponse
import org.belrelix.wtplant.api.response.WikiRefItemResponse
import org.belrelix.wtplant.api.response.object_info.InsectArticleResponse
import org.belrelix.wtplant.api.response.object_info.MushroomArticleResponse
import org.belrelix.wtplant.api.response.object_info.ObjectInfoResponse
import org.belrelix.wtplant.api.response.object_info.PlantArticleResponse
import org.belrelix.wtplant.api.response.object_info.StoneArticleResponse
import org.belrelix.wtplant.api.service.IAccountServiceApi
import org.belrelix.wtplant.api.service.IWTPlantServiceApi
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.makeRequest
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.json.JSONArray

/**
 * Holds no mutable state of its own. The shared state lives in the injected token controller and
 * service clients, and cdnUrl is the prefix joined to every object ref.
 */
class RemoteManagerImpl(
    override val tokenUpdateController: TokenUpdateController,
    private val plantServiceApi: IWTPlantServiceApi,
    private val accountServiceApi: IAccountServiceApi,
    private val cdnUrl: String,
) : IRemoteManager, HasAuthorizedRequests {

    /**
     * forceUpdate is passed on unchanged. Whether a refresh happens when it is false is left to
     * the controller's updateIfNeeded.
     */
    override suspend fun updateAuthorizationToken(forceUpdate: Boolean) {
        tokenUpdateController.updateIfNeeded(forceUpdate)
    }

    override suspend fun removeAuthorizationToken() {
        tokenUpdateController.removeToken()
    }

    override suspend fun deleteAccount(): RemoteResult<Unit> {
        return makeAuthorizedRequest() {
            accountServiceApi.deleteAccount()
        }
    }

    /**
     * afterTs is wrapped as is in HistoryResentsRequest, so a null value is forwarded to the
     * service rather than replaced here.
     */
    override suspend fun getHistoryResents(afterTs: Long?): RemoteResult<List<HistoryRecognition>> {
        return makeAuthorizedRequest() {
            plantServiceApi.getHistoryResents(HistoryResentsRequest(afterTs))
        }
    }

    override suspend fun getProfile(): RemoteResult<ProfileResponse> {
        return makeAuthorizedRequest() {
            accountServiceApi.getProfile()
        }
    }

    override suspend fun updateProfile(
        name: String?,
        email: String?
    ): RemoteResult<ProfileResponse> {
        // Uses the no-avatar request type, which carries no top-level avatar, unlike the overload
        // below. Profile.avatar is null in both overloads.
        val request = UpdateProfileNoAvatarRequest(
            name = name,
            profile = Profile(
                email = email,
                avatar = null
            )
        )
        return makeAuthorizedRequest() {
            accountServiceApi.updateProfile(request)
        }
    }

    override suspend fun updateProfile(
        name: String?,
        email: String?,
        avatar: String?
    ): RemoteResult<ProfileResponse> {
        // The avatar goes in the request's top-level avatar field, while the nested Profile still
        // gets avatar = null. Keep the two fields apart when changing this.
        val request = UpdateProfileRequest(
            name = name,
            avatar = avatar,
            profile = Profile(
                email = email,
                avatar = null
            )
        )
        return makeAuthorizedRequest() {
            accountServiceApi.updateProfile(request)
        }
    }

    override suspend fun getCurrentWeather(): RemoteResult<WeatherResponse> {
        return makeAuthorizedRequest() {
            plantServiceApi.getCurrentWeather()
        }
    }

    override suspend fun updatePushNotificationsToken(token: String): RemoteResult<Unit> {
        return makeAuthorizedRequest() {
            plantServiceApi.updatePushNotificationsToken(PushNotificationsTokenRequest(token))
        }
    }

    /**
     * The caller's request object is sent unchanged, with no fields added or checked here.
     */
    override suspend fun sendBillingServerData(request: BillingServerRequest): RemoteResult<Unit> {
        return makeAuthorizedRequest {
            plantServiceApi.sendBillingServerData(request)
        }
    }

    override suspend fun sendUserFeedback(
        problem: String,
        trackingId: String
    ): RemoteResult<Unit> {
        return makeAuthorizedRequest {
            plantServiceApi.sendUserFeedback(UserFeedbackRequest(problem, trackingId))
        }
    }

    override suspend fun sendNewConsultation(
        email: String,
        text: String,
        images: List<CompressedImageRequest>
    ): RemoteResult<Unit> {
        // Parts go in this order: email, then text, then each image under the shared name "image"
        // in list order. Email and text are sent as text/plain parts with fixed filenames rather
        // than as bare fields, so the server receives them as file uploads.
        val requestParts = buildList {
            add(
                MultipartBody.Part.createFormData(
                    name = "email",
                    filename = "email.txt",
                    body = email.toRequestBody("text/plain".toMediaType())
                )
            )
            add(
                MultipartBody.Part.createFormData(
                    name = "text",
                    filename = "consultation_info.txt",
                    body = text.toRequestBody("text/plain".toMediaType())
                )
            )
            // An empty images list yields a request with only the email and text parts.
            images.forEach { add(it.toMultipartBody(formDataName = "image")) }
        }

        return makeAuthorizedRequest {
            plantServiceApi.sendConsultationRequest(requestParts)
        }
    }

    override suspend fun uploadDiagnosingImages(
        images: List<CompressedImageRequest>,
        diseaseIds: List<String?>
    ): RemoteResult<Unit> {
        // Every image under the part name "image", in list order, then the disease ids as one
        // JSON array text part.
        val requestParts = buildList {
            images.forEach { add(it.toMultipartBody(formDataName = "image")) }
            // filename = null makes this a plain form field rather than a file part. For ids a and
            // b the body is the text ["a","b"].
            add(
                MultipartBody.Part.createFormData(
                    name = "diseasesIds",
                    filename = null,
                    body = JSONArray(diseaseIds).toString().toRequestBody("text/plain".toMediaType())
                )
            )
        }

        return makeAuthorizedRequest {
            plantServiceApi.uploadDiagnosingImages(requestParts)
        }
    }

    override suspend fun getDynamicData(request: WikiRefRequest): RemoteResult<List<WikiRefItemResponse>> {
        return makeAuthorizedRequest {
            plantServiceApi.contentWikiRef(request)
        }
    }

    override suspend fun getPlantObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<PlantArticleResponse>> {
        // Uses makeRequest rather than makeAuthorizedRequest, and builds the URL by plain
        // concatenation. For example, cdnUrl "base/" with ref "p/1.json" gives "base/p/1.json", so
        // any separator must already be in one of the two strings.
        return makeRequest { plantServiceApi.getPlantObjectInfo(cdnUrl + ref) }
    }

    override suspend fun getStoneObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<StoneArticleResponse>> {
        return makeRequest { plantServiceApi.getStoneObjectInfo(cdnUrl + ref) }
    }

    override suspend fun getInsectObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<InsectArticleResponse>> {
        return makeRequest { plantServiceApi.getInsectObjectInfo(cdnUrl + ref) }
    }

    override suspend fun getMushroomObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<MushroomArticleResponse>> {
        return makeRequest { plantServiceApi.getMushroomObjectInfo(cdnUrl + ref) }
    }

    override suspend fun getObjectInfo(ref: String): RemoteResult<ObjectInfoByUrlResponse> {
        // Same unauthenticated cdnUrl + ref lookup as the typed getters above, but the result is
        // the untyped ObjectInfoByUrlResponse rather than a per-category article type.
        return makeRequest { plantServiceApi.getObjectInfo(cdnUrl + ref) }
    }

    override suspend fun getWeatherConfig(): RemoteResult<WeatherConfigResponse> {
        return makeAuthorizedRequest {
            plantServiceApi.getWeatherConfig()
        }
    }

    /**
     * The caller's config request is sent unchanged, with only the Unit outcome returned.
     */
    override suspend fun setWeatherConfig(request: WeatherConfigRequest): RemoteResult<Unit> {
        return makeAuthorizedRequest {
            plantServiceApi.setWeatherConfig(request)
        }
    }

    override suspend fun getVacationModePdf(request: VacationModeRemindersPdfRequest): RemoteResult<InputStream> {
        return makeAuthorizedRequest {
            // The returned stream reads straight from the response body's source and is not
            // buffered into memory here. The caller is left to read and close it.
            plantServiceApi.getVacationModePdf(request)
                .source()
                .inputStream()
        }
    }
}
