package org.belrelix.wtplant.api.service

import kn.a_2
import kn.o_2

import nm.e0_2

import org.belrelix.wtplant.api.request.iterable.DisableDeviceRequest
import org.belrelix.wtplant.api.request.iterable.RegisterDeviceRequest
import org.belrelix.wtplant.api.request.iterable.UpdateEmailRequest
import org.belrelix.wtplant.api.response.IterableResponse

/**
 * Every call returns IterableResponse with all fields nullable, so callers must not assume msg or
 * code is present.
 */
internal interface IIterableAnalyticServiceApi {

    @o_2("users/disableDevice")
    suspend fun disableDevice(
        @a_2 request: DisableDeviceRequest,
    ): IterableResponse

    @o_2("users/registerDeviceToken")
    suspend fun registerDeviceToken(
        @a_2 request: RegisterDeviceRequest,
    ): IterableResponse

    /**
     * Shares its request type with trackEvent below.
     */
    @o_2("users/update")
    suspend fun updateUser(
        @a_2 request: e0_2,
    ): IterableResponse

    @o_2("users/updateEmail")
    suspend fun updateEmail(
        @a_2 request: UpdateEmailRequest,
    ): IterableResponse

    @o_2("events/track")
    suspend fun trackEvent(
        @a_2 request: e0_2,
    ): IterableResponse
}
