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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.AppState
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.data.model.weather.WeatherAlert
import org.belrelix.wtplant.app.data.model.weather.WeatherAlerts
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.data.model.weather.WeatherContentState
import org.belrelix.wtplant.app.data.model.weather.WeatherType
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository

/**
 * The weather of the user's place: whether it is offered (accessibility, a configured location),
 * the current state and the alerts in force, its refresh when the app comes to the foreground with
 * a network, and the location tracking the weather follows.
 */
class WeatherInteractor(
    private val coroutineScope: CoroutineScope,
    private val locationRepository: ILocationRepository,
    private val weatherRepository: IWeatherRepository,
    private val appStateRepository: IAppStateRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
) : IWeatherInteractor {

    private val _shouldAskLocationPermissions = MutableSharedFlow<Boolean>()
    override val shouldAskLocationPermissions: SharedFlow<Boolean> = _shouldAskLocationPermissions.asSharedFlow()

    private val _weatherContentState = MutableStateFlow<WeatherContentState>(WeatherContentState.Success)
    override val weatherContentState: StateFlow<WeatherContentState> = _weatherContentState.asStateFlow()

    override val debugCustomWeatherType = MutableStateFlow<WeatherType?>(null)

    override val weatherAvailability: StateFlow<WeatherAvailability> = combine(
        weatherRepository.getWeatherAccessibilityFlow(),
        weatherRepository.getWeatherLocationFlow(),
        weatherRepository.getWeatherStateFlow(),
        deviceInfoRepository.currentUnitSystemFlow(),
        debugCustomWeatherType,
    ) { accessibility, location, state, unitSystem, debugType ->
        when {
            !isAccessible(accessibility) -> WeatherAvailability.Disabled
            location == null -> WeatherAvailability.Unavailable
            else -> WeatherAvailability.Available(
                location = location.address,
                state = if (debugType != null) state?.copy(weatherType = debugType) else state,
                isMetric = unitSystem == UnitSystem.METRIC,
            )
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, WeatherAvailability.Disabled)

    /**
     * The alerts on and not snoozed, for premium users or while alerts are unlimited (else none).
     */
    override val operatingWeatherAlerts: StateFlow<WeatherAlerts?> = combine(
        weatherRepository.getWeatherAlertsFlow(),
        weatherRepository.isUnlimitedAlertsFlow(),
        premiumStateRepository.premiumState,
    ) { types, unlimited, premiumState ->
        val updateTimestamp = weatherRepository.getLastSyncTimestamp()
        WeatherAlerts(
            enabled = unlimited || premiumState.isPremium,
            alerts = types.map { type ->
                WeatherAlert(
                    type = type,
                    isActive = true,
                    lastUpdatedTimestamp = updateTimestamp,
                    startTimestamp = updateTimestamp,
                    isSnoozed = false,
                )
            }
        ).takeIf { it.enabled && it.alerts.isNotEmpty() }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, null)

    init {
        // The weather is brought up to date each time the app comes to the foreground with a
        // network (the repository keeps weather loaded within its update interval).
        combine(appStateRepository.appStateUpdates, appStateRepository.networkStateUpdates) { appState, networkState ->
            appState == AppState.FOREGROUND && networkState == NetworkState.AVAILABLE
        }
            .distinctUntilChanged()
            .filter { it }
            .onEach { if (weatherRepository.getWeatherLocation() != null) loadWeather(forceUpdate = false) }
            .launchIn(coroutineScope)
        // The server sends alerts by the premium state, so it learns of each change.
        premiumStateRepository.premiumState
            .map { it.isPremium }
            .distinctUntilChanged()
            .onEach { weatherRepository.updatePremium() }
            .launchIn(coroutineScope)
    }

    override fun askLocationPermissions() {
        coroutineScope.launch {
            if (weatherRepository.canAskLocationPermissions()) {
                weatherRepository.increaseAskingLocationCount()
                _shouldAskLocationPermissions.emit(true)
            }
        }
    }

    /**
     * Takes the device's last known location (else waits for a fix), configures the weather for it (with its address) and loads the
     * weather; fails with LocationUnavailable when the device gives no location.
     */
    override fun initializeTrackingAsync(): Deferred<Result<Unit>> = coroutineScope.async {
        if (!locationRepository.isLocationEnabled) return@async Result.failure(IWeatherInteractor.LocationUnavailable())
        val location = locationRepository.getLastKnownLocation()
            ?: runCatching { locationRepository.getFirstAvailableLocation() }.getOrNull()
            ?: return@async Result.failure(IWeatherInteractor.LocationUnavailable())
        val address = locationRepository.getAddress(location.lat, location.lon)
        weatherRepository.setConfig(location.lat, location.lon, address).onFailure { return@async Result.failure(it) }
        loadWeather(forceUpdate = true)
    }

    override fun updateWeather() {
        coroutineScope.launch { loadWeather(forceUpdate = true) }
    }

    /** A configured weather follows the device's last known location, with no prompt. */
    override fun trySilentUpdateLocation() {
        coroutineScope.launch {
            val current = weatherRepository.getWeatherLocation() ?: return@launch
            val location = locationRepository.getLastKnownLocation() ?: return@launch
            if (location.lat == current.latitude && location.lon == current.longitude) return@launch
            val address = locationRepository.getAddress(location.lat, location.lon)
            weatherRepository.setConfig(location.lat, location.lon, address)
                .onSuccess { loadWeather(forceUpdate = true) }
        }
    }

    override fun updatePushNotificationsStateAsync(enabled: Boolean): Deferred<Result<Unit>> =
        coroutineScope.async { weatherRepository.updatePushNotificationsState(enabled) }

    override fun resetWeatherState() {
        _weatherContentState.value = WeatherContentState.Success
    }

    /**
     * After a sign-in: another account starts from its own (empty) weather settings, the same one
     * keeps the device's settings and saves them to the account.
     */
    override fun syncConfigForCurrentUser(isOtherUser: Boolean) {
        coroutineScope.launch {
            if (isOtherUser) weatherRepository.resetConfig() else weatherRepository.saveWeatherConfig()
        }
    }

    private suspend fun loadWeather(forceUpdate: Boolean): Result<Unit> {
        _weatherContentState.value = WeatherContentState.Loading
        return weatherRepository.updateWeather(forceUpdate)
            .onSuccess { _weatherContentState.value = WeatherContentState.Success }
            .onFailure { _weatherContentState.value = WeatherContentState.Failure(it) }
    }

    /** USA_ONLY offers the weather where the device's country is the United States. */
    private fun isAccessible(accessibility: WeatherAccessibility): Boolean = when (accessibility) {
        WeatherAccessibility.ON -> true
        WeatherAccessibility.OFF -> false
        WeatherAccessibility.USA_ONLY ->
            (deviceInfoRepository.cellularCountryCode ?: deviceInfoRepository.localeCountryCode).equals(COUNTRY_USA, ignoreCase = true)
    }

    companion object {
        private const val COUNTRY_USA = "US"
    }
}
