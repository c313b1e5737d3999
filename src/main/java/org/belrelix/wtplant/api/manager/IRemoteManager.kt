/*
 * Declares the general suspending remote calls: authorization and push tokens, recognition
 * history, weather settings, article lookups by ref, the profile and account, feedback,
 * consultation and diagnosing uploads, dynamic wiki data and billing data. The two
 * token-management calls return Unit; every other call returns a RemoteResult.
 */
package org.belrelix.wtplant.api.manager

import java.io.InputStream

import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.BillingServerRequest
import org.belrelix.wtplant.api.request.CompressedImageRequest
import org.belrelix.wtplant.api.request.WeatherConfigRequest
import org.belrelix.wtplant.api.request.WikiRefRequest
import org.belrelix.wtplant.api.request.reminders.pdf.VacationModeRemindersPdfRequest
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

interface IRemoteManager {

    /**
     * Returns no result, so a failure cannot be seen through this signature. forceUpdate defaults
     * to false.
     */
    suspend fun updateAuthorizationToken(forceUpdate: Boolean = false)

    suspend fun removeAuthorizationToken()

    suspend fun updatePushNotificationsToken(token: String): RemoteResult<Unit>

    /**
     * afterTs is nullable, so callers may request history without a lower time bound.
     */
    suspend fun getHistoryResents(afterTs: Long?): RemoteResult<List<HistoryRecognition>>

    suspend fun getCurrentWeather(): RemoteResult<WeatherResponse>

    suspend fun getWeatherConfig(): RemoteResult<WeatherConfigResponse>

    suspend fun setWeatherConfig(request: WeatherConfigRequest): RemoteResult<Unit>

    /**
     * The success value is a raw InputStream rather than a parsed model.
     */
    suspend fun getVacationModePdf(request: VacationModeRemindersPdfRequest): RemoteResult<InputStream>

    /**
     * The four typed lookups share the generic ObjectInfoResponse and differ only in the article
     * type that fills it.
     */
    suspend fun getPlantObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<PlantArticleResponse>>

    suspend fun getInsectObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<InsectArticleResponse>>

    suspend fun getMushroomObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<MushroomArticleResponse>>

    suspend fun getStoneObjectInfo(ref: String): RemoteResult<ObjectInfoResponse<StoneArticleResponse>>

    /**
     * ObjectInfoByUrlResponse is an import alias for a second ObjectInfoResponse class from the
     * response package, which avoids a clash with the generic object_info type.
     */
    suspend fun getObjectInfo(ref: String): RemoteResult<ObjectInfoByUrlResponse>

    suspend fun deleteAccount(): RemoteResult<Unit>

    suspend fun getProfile(): RemoteResult<ProfileResponse>

    /**
     * Two overloads exist: this one omits avatar, and both return the updated profile.
     */
    suspend fun updateProfile(name: String?, email: String?): RemoteResult<ProfileResponse>

    suspend fun updateProfile(name: String?, email: String?, avatar: String?): RemoteResult<ProfileResponse>

    suspend fun sendUserFeedback(problem: String, trackingId: String): RemoteResult<Unit>

    suspend fun sendNewConsultation(
        email: String,
        text: String,
        images: List<CompressedImageRequest>,
    ): RemoteResult<Unit>

    /**
     * diseaseIds allows null entries, so an image may be sent without a disease id.
     */
    suspend fun uploadDiagnosingImages(
        images: List<CompressedImageRequest>,
        diseaseIds: List<String?>,
    ): RemoteResult<Unit>

    suspend fun getDynamicData(request: WikiRefRequest): RemoteResult<List<WikiRefItemResponse>>

    suspend fun sendBillingServerData(request: BillingServerRequest): RemoteResult<Unit>
}
