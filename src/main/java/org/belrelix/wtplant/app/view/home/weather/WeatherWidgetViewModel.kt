/*
 * Adds the home widget's display state and click analytics to the base weather availability flow.
 * The widget state combines availability, active weather alerts and the animation setting into one
 * model. An init block turns each interactor request for location permissions into a rationale
 * alert on the shared event flow.
 */
package org.belrelix.wtplant.app.view.home.weather

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.analytics.trackers.IWeatherWidgetEventsTracker
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.home.model.HomeWidgetStateUi
import org.belrelix.wtplant.app.view.home.toHomeModelUi

class WeatherWidgetViewModel(
    weatherRepository: IWeatherRepository,
    weatherInteractor: IWeatherInteractor,
    weatherWidgetTracker: IWeatherWidgetEventsTracker,
) : WeatherAvailabilityViewModel(weatherRepository, weatherInteractor, weatherWidgetTracker) {

    /**
     * Eager sharing keeps this updated even without collectors; it stays Disabled until each of
     * the three sources has emitted at least once, since combine waits for all of them.
     */
    val widgetState: StateFlow<HomeWidgetStateUi> = combine(
        weatherInteractor.weatherAvailability,
        weatherInteractor.operatingWeatherAlerts,
        weatherRepository.getAnimationEnabledFlow(),
    ) { weatherAvailability, weatherAlerts, animationEnabled ->
        weatherAvailability.toHomeModelUi(weatherAlerts, animationEnabled)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeWidgetStateUi.Disabled)

    init {
        // Shows the location rationale whenever the interactor asks for permissions.
        viewModelScope.launch(Dispatchers.Default) {
            // Runs for the lifetime of viewModelScope, emitting one alert per value of the flow.
            weatherInteractor.shouldAskLocationPermissions.collect {
                _events.emit(
                    WeatherAvailabilityEventUi.ShowAlert(
                        AlertMessageUi.RationalLocationAccess.Weather
                    )
                )
            }
        }
    }

    /**
     * The click is tracked with the grant result before the base handling, which also tracks a
     * granted result as location access.
     */
    override fun onLocationPermissionResult(granted: Boolean) {
        weatherWidgetTracker.trackWidgetClicked(granted)
        super.onLocationPermissionResult(granted)
    }

    /**
     * Only opens routed through this method are tracked, such as a click while Available; the
     * OpenWeather emitted after initializeTracking succeeds goes straight to _events and is not
     * tracked here.
     */
    override suspend fun sendOpenWeatherEvent() {
        weatherWidgetTracker.trackWidgetClicked(true)
        super.sendOpenWeatherEvent()
    }
}
