package org.belrelix.wtplant.api.service

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * A question to the plant experts: e-mail, text and photos (path of the older WTPlantAPI).
 */
interface IConsultationServiceApi {

    @Multipart
    @POST("/diseases/toExpert")
    suspend fun sendConsultationRequest(@Part data: List<MultipartBody.Part>)

    /**
     * The photos of a diagnosis with the diseases the user picked for them (path of the older
     * WTPlantAPI).
     */
    @Multipart
    @POST("/yard/createDiseases")
    suspend fun uploadDiagnosingImages(@Part data: List<MultipartBody.Part>)
}
