/*
 * Persists weather state: a location with an optional address, a location-asking counter and
 * can-ask flag, accessibility, sync and end times, and flags for push, interval updates, animation
 * and unlimited alerts. Location, accessibility, push, animation and unlimited-alerts values also
 * have flows for observers.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.data.model.weather.WeatherLocation

interface IWeatherPrefsDataSource {

    suspend fun saveLocation(latitude: Double, longitude: Double, address: String?)

    suspend fun getLocation(): WeatherLocation?

    val weatherLocationFlow: Flow<WeatherLocation?>

    /**
     * Increments the counter that weatherLocationAskingCount reads back.
     */
    suspend fun increaseAskingLocationCount()

    suspend fun weatherLocationAskingCount(): Int

    suspend fun shouldAskWeatherLocationAccess(): Boolean

    suspend fun updateAskingWeatherLocationAccess(canAsk: Boolean)

    suspend fun saveAccessibility(accessibility: WeatherAccessibility)

    /**
     * Nullable, unlike the boolean flows below, so observers must handle a missing accessibility
     * value.
     */
    val weatherAccessibilityFlow: Flow<WeatherAccessibility?>

    /**
     * Sync time is in milliseconds, unlike the end time below, which is in seconds.
     */
    suspend fun getLastSyncTimestamp(): Long

    suspend fun updateLastSyncTimestamp(millis: Long)

    suspend fun getEndTimeInSec(): Long

    suspend fun updateEndTime(timeInSec: Long)

    suspend fun updatePushState(enabled: Boolean)

    suspend fun isPushEnabled(): Boolean

    val allowWeatherPushFlow: Flow<Boolean>

    suspend fun updateWeatherInterval(enable: Boolean)

    suspend fun isUpdateWeatherIntervalEnabled(): Boolean

    suspend fun updateAnimationEnabled(enable: Boolean)

    suspend fun isAnimationEnabled(): Boolean

    val isAnimationEnabledFlow: Flow<Boolean>

    suspend fun updateUnlimitedAlerts(allow: Boolean)

    suspend fun isUnlimitedAlerts(): Boolean

    val isUnlimitedAlertsFlow: Flow<Boolean>

    suspend fun resetData()
}
