/*
 * Runs the weather feature across three stores: preferences hold the chosen place and switches, a
 * local database holds the current weather and alerts, and a remote source holds the server-side
 * config and serves fresh weather. setConfig, updatePremium, updatePushNotificationsState and
 * saveWeatherConfig all send coordinates, the push flag and the premium end together. Where these
 * calls keep values locally, they do so only after the server accepts. updateWeather is throttled
 * by a one-hour window measured from the stored sync time. It merges new alerts with the stored
 * ones so that snoozes survive refreshes. Calls that reach the remote source switch to the io
 * dispatcher.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.IDispatchersProvider
import org.belrelix.wtplant.app.data.datasources.local.prefs.IWeatherPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.weather.IWeatherLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.weather.IWeatherRemoteDataSource
import org.belrelix.wtplant.app.data.model.billing.ActiveSubscriptionInfo
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.data.model.weather.WeatherAlert
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertsRemote
import org.belrelix.wtplant.app.data.model.weather.WeatherLocation
import org.belrelix.wtplant.app.data.model.weather.WeatherState
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository.EmptyLocationError
import org.belrelix.wtplant.app.repository.IWeatherRepository.UpdateWeatherError
import org.belrelix.wtplant.app.repository.isPremium

/**
 * Weather at the place the user chose: the place and settings live in the weather prefs, the last
 * weather and its alerts in the database, the config (place, push, premium end) on the server.
 */
class WeatherRepositoryImpl(
    private val dispatchersProvider: IDispatchersProvider,
    private val weatherRemoteDataSource: IWeatherRemoteDataSource,
    private val weatherLocalDataSource: IWeatherLocalDataSource,
    private val weatherPrefsDataSource: IWeatherPrefsDataSource,
    private val premiumStateRepository: IPremiumStateRepository,
    private val billingProductsRepository: IBillingProductsRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IWeatherRepository {

    override fun getWeatherLocationFlow(): Flow<WeatherLocation?> = weatherPrefsDataSource.weatherLocationFlow

    override fun getWeatherStateFlow(): Flow<WeatherState?> = weatherLocalDataSource.getWeatherStateFlow()

    /** The alerts that are on and not snoozed. */
    override fun getWeatherAlertsFlow(): Flow<List<WeatherAlertType>> =
        weatherLocalDataSource.getActiveAlertsFlow().map { alerts ->
            alerts.filter { it.isActive && !it.isSnoozed }.map { it.type }
        }

    /** The accessibility the user saved, else the one the remote config gives. */
    override fun getWeatherAccessibilityFlow(): Flow<WeatherAccessibility> =
        weatherPrefsDataSource.weatherAccessibilityFlow.map { it ?: remoteConfigRepository.getWeatherAccessibility() }

    override fun getAllowWeatherPushFlow(): Flow<Boolean> = weatherPrefsDataSource.allowWeatherPushFlow

    override fun isUnlimitedAlertsFlow(): Flow<Boolean> = weatherPrefsDataSource.isUnlimitedAlertsFlow

    override fun getAnimationEnabledFlow(): Flow<Boolean> = weatherPrefsDataSource.isAnimationEnabledFlow

    /**
     * The count is compared strictly against 2, so counts 0 and 1 allow asking and a count of 2
     * does not.
     */
    override suspend fun canAskLocationPermissions(): Boolean =
        weatherPrefsDataSource.weatherLocationAskingCount() < MAX_LOCATION_PERMISSION_ASKS

    override suspend fun increaseAskingLocationCount() = weatherPrefsDataSource.increaseAskingLocationCount()

    override suspend fun getLastSyncTimestamp(): Long = weatherPrefsDataSource.getLastSyncTimestamp()

    override suspend fun getWeatherLocation(): WeatherLocation? = weatherPrefsDataSource.getLocation()

    override suspend fun shouldAskWeatherLocationAccess(): Boolean =
        weatherPrefsDataSource.shouldAskWeatherLocationAccess()

    /** Sends the new place to the server and keeps it only once the server took it. */
    override suspend fun setConfig(latitude: Double, longitude: Double, address: String?): Result<Unit> =
        withContext(dispatchersProvider.io) {
            // The push flag is read from preferences and the premium end is recomputed, so the
            // server gets the current values together with the new place.
            weatherRemoteDataSource.updateConfig(
                lat = latitude,
                lon = longitude,
                enabledPush = weatherPrefsDataSource.isPushEnabled(),
                premiumEndDateSec = premiumEndDateSec(),
            ).onSuccess {
                // Saved only after the server accepted the place. On failure the previous place
                // stays, and the failure is returned as it came.
                weatherPrefsDataSource.saveLocation(latitude, longitude, address)
                // Records an end time so that a later updatePremium finding the same value returns
                // without a request.
                weatherPrefsDataSource.updateEndTime(premiumEndDateSec())
            }
        }

    override suspend fun saveAccessibility(accessibility: WeatherAccessibility) =
        weatherPrefsDataSource.saveAccessibility(accessibility)

    override suspend fun snoozeAlert(type: WeatherAlertType) {
        // Does nothing when no alert of that type is stored.
        val alert = weatherLocalDataSource.getWeatherAlert(type) ?: return
        weatherLocalDataSource.updateWeatherAlert(alert.copy(isSnoozed = true))
    }

    override suspend fun unSnoozeAllAlerts() = weatherLocalDataSource.unSnoozeAllAlerts()

    /**
     * Loads the weather at the saved place. Without [forceUpdate] the weather loaded within the
     * last update interval (when the interval is on) is kept.
     */
    override suspend fun updateWeather(forceUpdate: Boolean): Result<Unit> = withContext(dispatchersProvider.io) {
        // Without a saved place there is nothing to fetch, so this fails with EmptyLocationError
        // before any network call.
        weatherPrefsDataSource.getLocation() ?: return@withContext Result.failure(EmptyLocationError())
        // Read before the fetch and stored as the sync time only if the fetch succeeds.
        val now = System.currentTimeMillis()
        // Skips the fetch when the last sync is less than an hour old. The range also rejects a
        // negative difference, so a sync time in the future forces a fetch. Example: a sync at
        // 10:00 and now 10:30 give 1 800 000 ms, which lies inside 0 until 3 600 000, so the
        // stored weather is kept.
        if (!forceUpdate && weatherPrefsDataSource.isUpdateWeatherIntervalEnabled() &&
            now - weatherPrefsDataSource.getLastSyncTimestamp() in 0 until UPDATE_INTERVAL_MS
        ) {
            return@withContext Result.success(Unit)
        }
        // On success, the weather, the merged alerts and the sync time are written in that order.
        // A failure is wrapped in UpdateWeatherError with the original as its cause and leaves the
        // timestamp unchanged, so the next call fetches again.
        weatherRemoteDataSource.getCurrentWeather().fold(
            onSuccess = { data ->
                weatherLocalDataSource.updateCurrentWeather(data.currentState)
                weatherLocalDataSource.updateWeatherAlerts(mergeAlerts(data.alertsData))
                weatherPrefsDataSource.updateLastSyncTimestamp(now)
                Result.success(Unit)
            },
            onFailure = { Result.failure(UpdateWeatherError().apply { initCause(it) }) },
        )
    }

    /** Tells the server a changed premium end, so pushes follow the subscription. */
    override suspend fun updatePremium() = withContext(dispatchersProvider.io) {
        // Compared with the end time last recorded; an unchanged value means no request is sent.
        val endTime = premiumEndDateSec()
        if (endTime == weatherPrefsDataSource.getEndTimeInSec()) return@withContext
        val location = weatherPrefsDataSource.getLocation()
        // Without a place there is no server config to update, so only the stored value is
        // refreshed.
        if (location == null) {
            weatherPrefsDataSource.updateEndTime(endTime)
            return@withContext
        }
        // On failure the stored end time keeps its old value, so the next call sends again; the
        // failure itself is dropped.
        weatherRemoteDataSource.updateConfig(
            lat = location.latitude,
            lon = location.longitude,
            enabledPush = weatherPrefsDataSource.isPushEnabled(),
            premiumEndDateSec = endTime,
        ).onSuccess { weatherPrefsDataSource.updateEndTime(endTime) }
        // Makes the withContext block yield Unit rather than the Result.
        Unit
    }

    override suspend fun isUpdateWeatherIntervalEnabled(): Boolean =
        weatherPrefsDataSource.isUpdateWeatherIntervalEnabled()

    override suspend fun updatePushNotificationsState(enabled: Boolean): Result<Unit> =
        withContext(dispatchersProvider.io) {
            val location = weatherPrefsDataSource.getLocation()
                ?: return@withContext Result.failure(EmptyLocationError())
            // The server is updated first; the local push state changes only if that succeeded, so
            // on failure both keep the old value.
            weatherRemoteDataSource.updateConfig(
                lat = location.latitude,
                lon = location.longitude,
                enabledPush = enabled,
                premiumEndDateSec = premiumEndDateSec(),
            ).onSuccess { weatherPrefsDataSource.updatePushState(enabled) }
        }

    override suspend fun updateAnimationEnabled(enable: Boolean) = weatherPrefsDataSource.updateAnimationEnabled(enable)

    /** Forgets the place, the settings, the weather and its alerts (e.g. another user signed in). */
    override suspend fun resetConfig() = withContext(dispatchersProvider.io) {
        // Clears the preferences first, then the local database.
        weatherPrefsDataSource.resetData()
        weatherLocalDataSource.resetData()
    }

    override suspend fun saveWeatherConfig(): Result<Unit> = withContext(dispatchersProvider.io) {
        val location = weatherPrefsDataSource.getLocation()
            ?: return@withContext Result.failure(EmptyLocationError())
        // Resends the current place, push flag and premium end without changing anything stored
        // locally.
        weatherRemoteDataSource.updateConfig(
            lat = location.latitude,
            lon = location.longitude,
            enabledPush = weatherPrefsDataSource.isPushEnabled(),
            premiumEndDateSec = premiumEndDateSec(),
        )
    }

    override suspend fun updateAskingWeatherLocationAccess(canAsk: Boolean) =
        weatherPrefsDataSource.updateAskingWeatherLocationAccess(canAsk)

    /** The end of the active subscription in seconds; 0 without premium. */
    private fun premiumEndDateSec(): Long {
        // Gives 0 whenever isPremium is false, even if subscription info is still held.
        if (!premiumStateRepository.isPremium()) return 0L
        // The safe cast turns null, or a value of another type, into 0 below.
        val info = billingProductsRepository.activeSubscriptionInfo.value as? ActiveSubscriptionInfo
        // Converts milliseconds to whole seconds by integer division, e.g. 90 500 ms gives 90 s.
        return info?.currentPeriodEnd?.timeInMillis?.div(1000) ?: 0L
    }

    /** A snooze lasts while the alert stays on for the same start. */
    private suspend fun mergeAlerts(remote: WeatherAlertsRemote): List<WeatherAlert> {
        // Stored alerts keyed by type; if two share a type, the later one in the list wins.
        val stored = weatherLocalDataSource.getWeatherAlerts().associateBy { it.type }
        // The result holds exactly the alerts in the response; stored types missing from it get no
        // entry here.
        return remote.alerts.map { alert ->
            val previous = stored[alert.type]
            // A snooze carries over only when the alert is still active, was snoozed before and
            // has the same start. An alert snoozed with start 100 that now arrives with start 200
            // comes back unsnoozed.
            WeatherAlert(
                type = alert.type,
                isActive = alert.active,
                lastUpdatedTimestamp = remote.timestamp,
                startTimestamp = alert.startTimestamp,
                isSnoozed = alert.active && previous?.isSnoozed == true &&
                    previous.startTimestamp == alert.startTimestamp,
            )
        }
    }

    private companion object {
        const val MAX_LOCATION_PERMISSION_ASKS = 2
        /**
         * One hour in milliseconds: 60 × 60 × 1000 = 3 600 000.
         */
        const val UPDATE_INTERVAL_MS = 60 * 60 * 1000L
    }
}
