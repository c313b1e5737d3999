/*
 * Declares suspending remote weather calls that fetch the config, fetch current weather, or send
 * location, push flag and premium end time, each returning a Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.weather

import org.belrelix.wtplant.app.data.model.weather.WeatherConfig
import org.belrelix.wtplant.app.data.model.weather.WeatherDataRemote

interface IWeatherRemoteDataSource {
    suspend fun getConfig(): Result<WeatherConfig>
    suspend fun getCurrentWeather(): Result<WeatherDataRemote>
    suspend fun updateConfig(
        lat: Double,
        lon: Double,
        enabledPush: Boolean,
        premiumEndDateSec: Long
    ): Result<Unit>
}
