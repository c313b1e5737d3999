package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.LoginRequest
import org.belrelix.wtplant.api.request.UpdateProfileNoAvatarRequest
import org.belrelix.wtplant.api.request.UpdateProfileRequest
import org.belrelix.wtplant.api.response.LoginResponse
import org.belrelix.wtplant.api.response.ProfileResponse
import org.belrelix.wtplant.api.utils.annotation.NoAuthorization
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Token exchange and the user's profile (paths of the older WTPlantAPI).
 */
interface IAccountServiceApi {

    /**
     * Runs before any backend token exists, so it goes without one.
     */
    @NoAuthorization
    @POST("/account/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    @GET("/account/profile")
    suspend fun getProfile(): ProfileResponse

    @POST("/account/profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): ProfileResponse

    @POST("/account/profile")
    suspend fun updateProfile(@Body request: UpdateProfileNoAvatarRequest): ProfileResponse

    @DELETE("/account/profile")
    suspend fun deleteAccount()
}
