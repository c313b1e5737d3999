package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.local.weather.IWeatherLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.data.model.weather.WeatherAlerts
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.data.model.weather.WeatherContentState
import org.belrelix.wtplant.app.data.model.weather.WeatherType
import org.belrelix.wtplant.app.managers.IAppLocationManager
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow

/**
 * The weather of the place the user set from the device's location: whether it can be shown, the
 * stored weather and its alerts, and the loads from the server.
 */
class WeatherInteractor(
    private val scope: CoroutineScope,
    private val weatherRepository: IWeatherRepository,
    private val weatherLocalDataSource: IWeatherLocalDataSource,
    private val appLocationManager: IAppLocationManager,
    private val premiumStateRepository: IPremiumStateRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
) : IWeatherInteractor {

    private val _shouldAskLocationPermissions = MutableSharedFlow<Boolean>()
    override val shouldAskLocationPermissions: SharedFlow<Boolean> = _shouldAskLocationPermissions.asSharedFlow()

    private val _weatherContentState = MutableStateFlow<WeatherContentState>(WeatherContentState.Success)
    override val weatherContentState: StateFlow<WeatherContentState> = _weatherContentState.asStateFlow()

    override val debugCustomWeatherType = MutableStateFlow<WeatherType?>(null)

    /**
     * Off (or US-only outside the US) gives Disabled, no place yet Unavailable, else the stored
     * weather of the place in the user's unit system.
     */
    override val weatherAvailability: StateFlow<WeatherAvailability> = combine(
        weatherRepository.getWeatherAccessibilityFlow(),
        weatherRepository.getWeatherLocationFlow(),
        weatherRepository.getWeatherStateFlow(),
        deviceInfoRepository.currentUnitSystemFlow(),
        debugCustomWeatherType,
    ) { accessibility, location, state, unitSystem, debugType ->
        when {
            accessibility == WeatherAccessibility.OFF -> WeatherAvailability.Disabled
            accessibility == WeatherAccessibility.USA_ONLY &&
                !deviceInfoRepository.localeCountryCode.equals(USA, ignoreCase = true) -> WeatherAvailability.Disabled
            location == null -> WeatherAvailability.Unavailable
            else -> WeatherAvailability.Available(
                location = location.address,
                state = if (debugType != null) state?.copy(weatherType = debugType) else state,
                isMetric = unitSystem == UnitSystem.METRIC,
            )
        }
    }.stateIn(scope, SharingStarted.Eagerly, WeatherAvailability.Disabled)

    /**
     * The running alerts for premium users (or when alerts are unlimited); null for the others,
     * who are offered the subscription instead.
     */
    override val operatingWeatherAlerts: StateFlow<WeatherAlerts?> = combine(
        premiumStateRepository.isPremiumFlow(),
        weatherRepository.isUnlimitedAlertsFlow(),
        weatherRepository.getAllowWeatherPushFlow(),
        weatherLocalDataSource.getActiveAlertsFlow().map { alerts -> alerts.filter { it.isActive && !it.isSnoozed } },
    ) { premium, unlimited, allowPush, alerts ->
        if (premium || unlimited) WeatherAlerts(enabled = allowPush, alerts = alerts) else null
    }.stateIn(scope, SharingStarted.Eagerly, null)

    override fun askLocationPermissions() {
        scope.launch {
            if (weatherRepository.canAskLocationPermissions()) {
                weatherRepository.increaseAskingLocationCount()
                _shouldAskLocationPermissions.emit(true)
            }
        }
    }

    /** Takes the device's place for the weather and loads its weather. */
    override fun initializeTrackingAsync(): Deferred<Result<Unit>> = scope.async {
        val location = appLocationManager.getLastKnownLocation()
            ?: return@async Result.failure(IWeatherInteractor.LocationUnavailable())
        val address = appLocationManager.getAddress(location.lat, location.lon)
        weatherRepository.setConfig(location.lat, location.lon, address).onFailure {
            return@async Result.failure(it.toContentError())
        }
        loadWeather(forceUpdate = true)
    }

    override fun updateWeather() {
        scope.launch { loadWeather(forceUpdate = true) }
    }

    /** Moves the weather to the device's place when it has changed, without asking anything. */
    override fun trySilentUpdateLocation() {
        scope.launch {
            val saved = weatherRepository.getWeatherLocation() ?: return@launch
            val location = appLocationManager.getLastKnownLocation() ?: return@launch
            if (location.lat == saved.latitude && location.lon == saved.longitude) return@launch
            val address = appLocationManager.getAddress(location.lat, location.lon)
            weatherRepository.setConfig(location.lat, location.lon, address).onSuccess {
                loadWeather(forceUpdate = true)
            }
        }
    }

    override fun updatePushNotificationsStateAsync(enabled: Boolean): Deferred<Result<Unit>> = scope.async {
        weatherRepository.updatePushNotificationsState(enabled)
    }

    override fun resetWeatherState() {
        _weatherContentState.value = WeatherContentState.Success
    }

    /** Another user forgets this one's place; the same user sends it to the server again. */
    override fun syncConfigForCurrentUser(isOtherUser: Boolean) {
        scope.launch {
            if (isOtherUser) weatherRepository.resetConfig() else weatherRepository.saveWeatherConfig()
        }
    }

    private suspend fun loadWeather(forceUpdate: Boolean): Result<Unit> {
        _weatherContentState.value = WeatherContentState.Loading
        val result = weatherRepository.updateWeather(forceUpdate)
        _weatherContentState.value = result.fold(
            onSuccess = { WeatherContentState.Success },
            onFailure = { WeatherContentState.Failure(it.toContentError()) },
        )
        return result.recoverCatching { throw it.toContentError() }
    }

    /** A missing connection anywhere in the cause chain is reported as such. */
    private fun Throwable.toContentError(): Throwable =
        generateSequence(this) { it.cause }.firstOrNull { it is InternetConnectionException } ?: this

    private companion object {
        const val USA = "US"
    }
}
