package org.belrelix.wtplant.app.data.interactors

import hl.k0_2

import kl.f1_2
import kl.j1_2
import kl.v1_2

interface IWeatherInteractor {
    val shouldAskLocationPermissions: j1_2<Boolean>
    val weatherContentState: v1_2<WeatherContentState>
    val operatingWeatherAlerts: v1_2<WeatherUpdatesState>
    val weatherAvailability: v1_2<WeatherAvailability>
    val debugCustomWeatherType: f1_2<OwIconType?>

    fun askLocationPermissions()
    fun initializeTrackingAsync(): k0_2<Boolean>
    fun updateWeather()
    fun trySilentUpdateLocation()
    fun updatePushNotificationsStateAsync(enabled: Boolean): k0_2<Boolean>
    fun resetWeatherState()
    fun syncConfigForCurrentUser(isOtherUser: Boolean)

    /**
     * A class rather than an object, so each throw gets its own stack trace; the message is fixed.
     */
    class LocationUnavailable : Exception("Location tracking is unavailable")
}
