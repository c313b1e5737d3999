package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.response.UserSubscriptionsResponse
import retrofit2.http.GET

/**
 * The subscription server: the user's subscriptions (its client sends the Firebase ID token).
 */
interface IUserSubsServiceApi {

    @GET("/user-subs/subscriptions")
    suspend fun getUserSubs(): UserSubscriptionsResponse
}
