/*
 * Declares weather for a saved location. setConfig stores coordinates with an optional address,
 * updateWeather refreshes the data, and Flows publish the location, state, alerts, accessibility,
 * and the push and animation switches. Most write and network calls report failure through Result,
 * and the two nested exceptions give fixed messages for a missing location and a failed update.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType
import org.belrelix.wtplant.app.data.model.weather.WeatherLocation
import org.belrelix.wtplant.app.data.model.weather.WeatherState

interface IWeatherRepository {

    /**
     * Carries only a fixed message and no cause, so the underlying error is not attached.
     */
    class EmptyLocationError : Exception("No location for weather config")

    class UpdateWeatherError : Exception("Couldn't update weather")

    fun getWeatherLocationFlow(): Flow<WeatherLocation?>
    fun getWeatherStateFlow(): Flow<WeatherState?>
    fun getWeatherAlertsFlow(): Flow<List<WeatherAlertType>>
    fun getWeatherAccessibilityFlow(): Flow<WeatherAccessibility>
    fun getAllowWeatherPushFlow(): Flow<Boolean>
    fun isUnlimitedAlertsFlow(): Flow<Boolean>
    fun getAnimationEnabledFlow(): Flow<Boolean>
    suspend fun canAskLocationPermissions(): Boolean
    suspend fun increaseAskingLocationCount()
    suspend fun getLastSyncTimestamp(): Long
    suspend fun getWeatherLocation(): WeatherLocation?
    suspend fun shouldAskWeatherLocationAccess(): Boolean
    suspend fun setConfig(latitude: Double, longitude: Double, address: String?): Result<Unit>
    suspend fun saveAccessibility(accessibility: WeatherAccessibility)
    suspend fun snoozeAlert(type: WeatherAlertType)
    suspend fun unSnoozeAllAlerts()
    /**
     * Kotlin does not let overriding functions redeclare defaults, so every implementation gets
     * forceUpdate = false when a caller omits it.
     */
    suspend fun updateWeather(forceUpdate: Boolean = false): Result<Unit>
    suspend fun updatePremium()
    suspend fun isUpdateWeatherIntervalEnabled(): Boolean
    suspend fun updatePushNotificationsState(enabled: Boolean): Result<Unit>
    suspend fun updateAnimationEnabled(enable: Boolean)
    suspend fun resetConfig()
    suspend fun saveWeatherConfig(): Result<Unit>
    suspend fun updateAskingWeatherLocationAccess(canAsk: Boolean)
}
