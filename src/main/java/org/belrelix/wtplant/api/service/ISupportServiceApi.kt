package org.belrelix.wtplant.api.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The support desk: the e-mail of a user who agrees to an interview.
 */
interface ISupportServiceApi {

    @FormUrlEncoded
    @POST("/support/interview")
    suspend fun sendInterviewEmail(@Field("email") email: String)
}
