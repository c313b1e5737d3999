/*
 * One path, /weather/config, is read by GET and written by POST. getCurrentWeather takes no
 * arguments, so a new location must be set with setWeatherConfig before it can change the result.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.WeatherConfigRequest
import org.belrelix.wtplant.api.response.WeatherConfigResponse
import org.belrelix.wtplant.api.response.WeatherResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Weather at the user's place, which the weather config (location, push) sets.
 */
interface IWeatherServiceApi {

    @GET("/weather/current")
    suspend fun getCurrentWeather(): WeatherResponse

    @GET("/weather/config")
    suspend fun getWeatherConfig(): WeatherConfigResponse

    @POST("/weather/config")
    suspend fun setWeatherConfig(@Body request: WeatherConfigRequest)
}
