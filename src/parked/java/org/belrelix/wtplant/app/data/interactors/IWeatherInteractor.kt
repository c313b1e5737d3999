package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.Deferred

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IWeatherInteractor {
    val shouldAskLocationPermissions: SharedFlow<Boolean>
    val weatherContentState: StateFlow<WeatherContentState>
    val operatingWeatherAlerts: StateFlow<WeatherUpdatesState>
    val weatherAvailability: StateFlow<WeatherAvailability>
    val debugCustomWeatherType: MutableStateFlow<OwIconType?>

    fun askLocationPermissions()
    fun initializeTrackingAsync(): Deferred<Boolean>
    fun updateWeather()
    fun trySilentUpdateLocation()
    fun updatePushNotificationsStateAsync(enabled: Boolean): Deferred<Boolean>
    fun resetWeatherState()
    fun syncConfigForCurrentUser(isOtherUser: Boolean)

    /**
     * A class rather than an object, so each throw gets its own stack trace; the message is fixed.
     */
    class LocationUnavailable : Exception("Location tracking is unavailable")
}
