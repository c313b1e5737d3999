/*
 * Declares the Retrofit calls to Iterable's user and event endpoints, each a suspending POST whose
 * JSON reply decodes into IterableResponse.
 */
package org.belrelix.wtplant.api.service

import retrofit2.http.Body
import retrofit2.http.POST

import okhttp3.RequestBody

import org.belrelix.wtplant.api.request.iterable.DisableDeviceRequest
import org.belrelix.wtplant.api.request.iterable.RegisterDeviceRequest
import org.belrelix.wtplant.api.request.iterable.UpdateEmailRequest
import org.belrelix.wtplant.api.response.IterableResponse

internal interface IIterableAnalyticServiceApi {

    @POST("users/disableDevice")
    suspend fun disableDevice(
        @Body request: DisableDeviceRequest,
    ): IterableResponse

    @POST("users/registerDeviceToken")
    suspend fun registerDeviceToken(
        @Body request: RegisterDeviceRequest,
    ): IterableResponse

    /**
     * Takes a prebuilt RequestBody, so the caller encodes the payload itself and Retrofit sends it
     * as given.
     */
    @POST("users/update")
    suspend fun updateUser(
        @Body request: RequestBody,
    ): IterableResponse

    @POST("users/updateEmail")
    suspend fun updateEmail(
        @Body request: UpdateEmailRequest,
    ): IterableResponse

    /**
     * Also raw RequestBody, so event data of any shape can pass.
     */
    @POST("events/track")
    suspend fun trackEvent(
        @Body request: RequestBody,
    ): IterableResponse
}
