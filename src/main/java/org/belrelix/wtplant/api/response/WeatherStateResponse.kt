/*
 * Holds one weather reading decoded with kotlinx.serialization, mapping short JSON keys such as
 * "ts", "temp" and "pop" onto longer property names.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName use their own names as keys, and the weather_id value is read as a
 * WeatherTypeResponse name string rather than a number.
 */
@Serializable
data class WeatherStateResponse(
    @SerialName("ts") val timestamp: Long,
    @SerialName("temp") val temperature: Double,
    val pressure: Int?,
    val humidity: Int?,
    val uvi: Double?,
    val clouds: Int?,
    @SerialName("wind_speed") val windSpeed: Double?,
    @SerialName("wind_gust") val windGust: Double?,
    @SerialName("rain_1h") val rainInHour: Double?,
    @SerialName("snow_1h") val snowInHour: Double?,
    @SerialName("pop") val precipitation: Double?,
    @SerialName("weather_id") val weatherId: WeatherTypeResponse
)
