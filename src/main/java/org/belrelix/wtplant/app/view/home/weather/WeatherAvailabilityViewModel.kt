/*
 * Serves the weather permission and availability flow to the home screen as one-off UI events and
 * a progress flag. A widget click is routed by the interactor's current availability: open
 * weather, ask for permissions, or nothing when disabled. The permission result either starts
 * tracking or sets the repository flag for asking about location access. initializeTracking clears
 * that flag, awaits the interactor and turns its Result into an open event or an alert. Subclasses
 * can override the send and permission methods to add side effects.
 */
package org.belrelix.wtplant.app.view.home.weather

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.analytics.trackers.IWeatherWidgetEventsTracker
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi

open class WeatherAvailabilityViewModel(
    val weatherRepository: IWeatherRepository,
    val weatherInteractor: IWeatherInteractor,
    val weatherWidgetTracker: IWeatherWidgetEventsTracker,
) : BaseViewModel() {

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit
     * suspends until every current collector takes the value; it stays public so subclasses can
     * emit directly.
     */
    val _events = MutableSharedFlow<WeatherAvailabilityEventUi>()
    val events = _events.asSharedFlow()

    /**
     * Stays true from the start of initializeTracking until its result has been turned into
     * events.
     */
    private val _initializeWeatherProgress = MutableStateFlow(false)
    val initializeWeatherProgress = _initializeWeatherProgress.asStateFlow()

    open suspend fun sendAskPermissionsEvent() {
        _events.emit(WeatherAvailabilityEventUi.AskPermissions)
    }

    open suspend fun sendOpenWeatherEvent() {
        _events.emit(WeatherAvailabilityEventUi.OpenWeather)
    }

    private fun startAskWeatherLocation() {
        viewModelScope.launch(Dispatchers.Default) {
            weatherRepository.updateAskingWeatherLocationAccess(true)
        }
    }

    // Starts weather tracking and reports the outcome as a UI event, showing progress meanwhile.
    fun initializeTracking() {
        viewModelScope.launch {
            _initializeWeatherProgress.value = true
            // The asking flag is cleared before awaiting, so the prompt state ends as soon as
            // tracking starts, whatever the outcome.
            weatherRepository.updateAskingWeatherLocationAccess(false)

            val result = weatherInteractor.initializeTrackingAsync().await()

            // On success error is null, so only OpenWeather is emitted and the when below matches
            // nothing.
            val error = result.exceptionOrNull()
            if (error == null) {
                _events.emit(WeatherAvailabilityEventUi.OpenWeather)
            }
            // Errors other than these two types emit no event; the progress flag is still reset
            // below.
            when (error) {
                is IWeatherInteractor.LocationUnavailable -> {
                    _events.emit(
                        WeatherAvailabilityEventUi.ShowAlert(
                            AlertMessageUi.SettingsDeviceLocationAccess
                        )
                    )
                }
                is InternetConnectionException -> {
                    _events.emit(
                        WeatherAvailabilityEventUi.ShowAlert(
                            AlertMessageUi.NoInternetConnection
                        )
                    )
                }
            }

            _initializeWeatherProgress.value = false
        }
    }

    /**
     * A grant is tracked and starts tracking; a refusal sets the asking flag to true instead.
     */
    open fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            weatherWidgetTracker.trackLocationAccessGranted()
            initializeTracking()
        } else {
            startAskWeatherLocation()
        }
    }

    fun onLocationPermissionsFullyRefused() {
        viewModelScope.launch {
            weatherRepository.updateAskingWeatherLocationAccess(false)
        }
    }

    fun onWeatherWidgetClicked() {
        viewModelScope.launch {
            // For example, Unavailable leads to AskPermissions, whose result comes back through
            // onLocationPermissionResult.
            when (weatherInteractor.weatherAvailability.value) {
                is WeatherAvailability.Available -> {
                    sendOpenWeatherEvent()
                }
                WeatherAvailability.Unavailable -> {
                    sendAskPermissionsEvent()
                }
                WeatherAvailability.Disabled -> {}
            }
        }
    }
}
