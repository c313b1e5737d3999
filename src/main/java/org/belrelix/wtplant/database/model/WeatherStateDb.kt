/*
 * Holds one weather snapshot as a storage row: temperatures, optional readings that may be null,
 * hourly rain, snow and precipitation lists, and a WeatherTypeDb.
 */
package org.belrelix.wtplant.database.model

data class WeatherStateDb(
    val id: Long = 0,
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
    val weatherType: WeatherTypeDb,
) {
    companion object {
        /**
         * Name of the table that stores these rows.
         */
        const val TABLE_NAME = "WeatherState"
    }
}
