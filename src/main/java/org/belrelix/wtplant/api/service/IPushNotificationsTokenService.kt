/*
 * Posts the push-notifications token; the call has no result, so a failure shows only as a thrown
 * exception.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.PushNotificationsTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface IPushNotificationsTokenService {

    @POST("/account/push-token")
    suspend fun updatePushNotificationsToken(@Body request: PushNotificationsTokenRequest)
}
