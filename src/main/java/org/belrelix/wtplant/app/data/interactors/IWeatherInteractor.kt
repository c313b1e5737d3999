/*
 * Declares the weather contract. Current content, alerts and availability are exposed as
 * StateFlows, while location-permission prompts go through a SharedFlow. Tracking setup and
 * push-notification changes return Deferred Result values, so callers await them and read success
 * or failure from the Result.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.Deferred

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.weather.WeatherAlerts
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.data.model.weather.WeatherContentState
import org.belrelix.wtplant.app.data.model.weather.WeatherType

interface IWeatherInteractor {
    val shouldAskLocationPermissions: SharedFlow<Boolean>
    val weatherContentState: StateFlow<WeatherContentState>
    val operatingWeatherAlerts: StateFlow<WeatherAlerts?>
    val weatherAvailability: StateFlow<WeatherAvailability>
    /**
     * Unlike the other flows this one is mutable, so callers can write a WeatherType into it
     * directly.
     */
    val debugCustomWeatherType: MutableStateFlow<WeatherType?>

    fun askLocationPermissions()
    fun initializeTrackingAsync(): Deferred<Result<Unit>>
    fun updateWeather()
    fun trySilentUpdateLocation()
    fun updatePushNotificationsStateAsync(enabled: Boolean): Deferred<Result<Unit>>
    fun resetWeatherState()
    fun syncConfigForCurrentUser(isOtherUser: Boolean)

    class LocationUnavailable : Exception("Location tracking is unavailable")
}
