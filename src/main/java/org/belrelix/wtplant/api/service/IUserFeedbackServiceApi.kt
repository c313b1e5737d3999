/*
 * Sends one UserFeedbackRequest as the POST body; the reply body is not read.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.UserFeedbackRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface IUserFeedbackServiceApi {

    @POST("/feedback")
    suspend fun sendUserFeedback(@Body request: UserFeedbackRequest)
}
