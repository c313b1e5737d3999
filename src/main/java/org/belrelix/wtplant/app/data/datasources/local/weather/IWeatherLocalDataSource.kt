/*
 * Declares the local storage contract for the current weather state and the weather alerts, with
 * reads as one-off suspend calls or as flows, and writes and resets as suspend calls.
 */
package org.belrelix.wtplant.app.data.datasources.local.weather

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.weather.WeatherAlert
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType
import org.belrelix.wtplant.app.data.model.weather.WeatherState

interface IWeatherLocalDataSource {
    /**
     * The flow's element type is nullable, so collectors must handle a null instead of a weather
     * state.
     */
    fun getWeatherStateFlow(): Flow<WeatherState?>
    suspend fun updateCurrentWeather(state: WeatherState)
    suspend fun getWeatherAlert(type: WeatherAlertType): WeatherAlert?
    suspend fun getWeatherAlerts(): List<WeatherAlert>
    fun getActiveAlertsFlow(): Flow<List<WeatherAlert>>
    suspend fun updateWeatherAlerts(alerts: List<WeatherAlert>)
    suspend fun updateWeatherAlert(value: WeatherAlert)
    suspend fun clearAlerts()
    suspend fun resetData()
    suspend fun unSnoozeAllAlerts()
}
