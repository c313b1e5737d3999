/*
 * Holds one weather snapshot: the temperatures are always set, while pressure, humidity, UV, wind,
 * rain and snow readings may be null.
 */
package org.belrelix.wtplant.app.data.model.weather

/**
 * Each single-hour rain, snow and precipitation value has an hourly list beside it, and the lists
 * are never null.
 */
data class WeatherState(
    val timestamp: Long,
    val temperature: Double,
    val temperatureMin: Double,
    val temperatureMax: Double,
    val pressure: Int?,
    val humidity: Int?,
    val uvi: Double?,
    val windSpeedCurrent: Double?,
    val windSpeedMax: Double?,
    val windGust: Double?,
    val rainInHour: Double?,
    val hourlyRain: List<Double>,
    val snowInHour: Double?,
    val hourlySnow: List<Double>,
    val precipitation: Int,
    val hourlyPrecipitation: List<Int>,
    val weatherType: WeatherType
)
