/*
 * Keeps weather settings in a Preferences DataStore, one key per setting, and exposes them both as
 * Flows that re-emit whenever the store changes and as one-shot suspend getters. Each Flow and its
 * matching getter read the same key with the same default, so callers see the same value either
 * way. The location is the only structured value: saveLocation serialises it to a JSON string and
 * both readers parse it back, turning any parse failure into null. resetData restores only some of
 * the keys to fixed values.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.data.model.weather.WeatherLocation

class WeatherPrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val jsonMapper: Json,
) : BasePrefsDataSource(dataStore), IWeatherPrefsDataSource {

    /**
     * Push is on unless false has been stored; isPushEnabled uses the same true default.
     */
    override val allowWeatherPushFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[KEY_WEATHER_PUSH_ENABLED] ?: true
    }
    /**
     * Same decoding as getLocation, repeated on every store emission; a missing key also yields
     * null.
     */
    override val weatherLocationFlow: Flow<WeatherLocation?> = dataStore.data.map { preferences ->
        preferences[KEY_WEATHER_LOCATION]
            ?.let {
                // Unreadable stored JSON yields no location instead of an error
                runCatching {
                    jsonMapper.decodeFromString(WeatherLocation.serializer(), it)
                        ?: throw NullPointerException("json is null")
                }.getOrNull()
            }
    }
    /**
     * Unlimited alerts default to off, matching isUnlimitedAlerts.
     */
    override val isUnlimitedAlertsFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[KEY_WEATHER_UNLIMITED_ALERTS] ?: false
    }
    override val isAnimationEnabledFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[KEY_WEATHER_ANIMATION_ENABLED] ?: false
    }
    /**
     * The value is stored as the accessibility's value string and mapped back with fromString; a
     * missing key gives OFF.
     */
    override val weatherAccessibilityFlow: Flow<WeatherAccessibility> = dataStore.data.map { preferences ->
        preferences[KEY_WEATHER_ACCESSIBILITY]
            ?.let { WeatherAccessibility.fromString(it) }
            ?: WeatherAccessibility.OFF
    }

    /**
     * -1 is returned only while no end time has ever been written; resetData stores 0, so after a
     * reset this returns 0, not -1.
     */
    override suspend fun getEndTimeInSec(): Long =
        dataStore.getOrDefault(
            key = KEY_WEATHER_END_TIME,
            defaultValue = -1L,
        )

    /**
     * 0 is both the default for an absent key and the value resetData writes.
     */
    override suspend fun getLastSyncTimestamp(): Long =
        dataStore.getOrDefault(
            key = KEY_WEATHER_LAST_UPDATED,
            defaultValue = 0L,
        )

    /**
     * Reads the raw JSON once rather than observing it; a missing key and undecodable text both
     * give null.
     */
    override suspend fun getLocation(): WeatherLocation? =
        dataStore.getOrNull(KEY_WEATHER_LOCATION)
            ?.let {
                runCatching {
                    jsonMapper.decodeFromString(WeatherLocation.serializer(), it)
                        ?: throw NullPointerException("json is null")
                }.getOrNull()
            }

    /**
     * The counter is read back by weatherLocationAskingCount, with 0 as the default for an absent
     * key.
     */
    override suspend fun increaseAskingLocationCount() {
        dataStore.increment(KEY_WEATHER_ASK_LOCATION_COUNT, defaultValue = 0)
    }

    override suspend fun isAnimationEnabled(): Boolean =
        dataStore.getOrDefault(KEY_WEATHER_ANIMATION_ENABLED, defaultValue = false)

    override suspend fun isPushEnabled(): Boolean =
        dataStore.getOrDefault(KEY_WEATHER_PUSH_ENABLED, defaultValue = true)

    override suspend fun isUnlimitedAlerts(): Boolean =
        dataStore.getOrDefault(KEY_WEATHER_UNLIMITED_ALERTS, defaultValue = false)

    override suspend fun isUpdateWeatherIntervalEnabled(): Boolean =
        dataStore.getOrDefault(KEY_WEATHER_UPDATE_INTERVAL_ENABLED, defaultValue = true)

    /**
     * Writes null to the location key and sets push on, sync timestamp 0, end time 0 and animation
     * off; accessibility, unlimited alerts, update interval and both location-asking keys keep
     * their stored values.
     */
    override suspend fun resetData() {
        dataStore[KEY_WEATHER_LOCATION] = null
        updatePushState(true)
        updateLastSyncTimestamp(0L)
        updateEndTime(0L)
        updateAnimationEnabled(false)
    }

    /**
     * Stores accessibility.value, the string that weatherAccessibilityFlow later passes to
     * fromString.
     */
    override suspend fun saveAccessibility(accessibility: WeatherAccessibility) {
        dataStore[KEY_WEATHER_ACCESSIBILITY] = accessibility.value
    }

    /**
     * Overwrites any earlier location under the same key; address may be null.
     */
    override suspend fun saveLocation(
        latitude: Double,
        longitude: Double,
        address: String?
    ) {
        val location = WeatherLocation(
            latitude = latitude,
            longitude = longitude,
            address = address
        )
        // A failed encoding stores null
        val json = runCatching {
            jsonMapper.encodeToString(WeatherLocation.serializer(), location)
        }.getOrNull()
        dataStore[KEY_WEATHER_LOCATION] = json
    }

    /**
     * Returns false until updateAskingWeatherLocationAccess has stored true.
     */
    override suspend fun shouldAskWeatherLocationAccess(): Boolean =
        dataStore.getOrDefault(KEY_WEATHER_SHOULD_ASK_LOCATION, defaultValue = false)

    override suspend fun updateAnimationEnabled(enable: Boolean) {
        dataStore[KEY_WEATHER_ANIMATION_ENABLED] = enable
    }

    override suspend fun updateAskingWeatherLocationAccess(canAsk: Boolean) {
        dataStore[KEY_WEATHER_SHOULD_ASK_LOCATION] = canAsk
    }

    /**
     * resetData calls this with 0.
     */
    override suspend fun updateEndTime(timeInSec: Long) {
        dataStore[KEY_WEATHER_END_TIME] = timeInSec
    }

    /**
     * Same key read by getLastSyncTimestamp; resetData writes 0 through here.
     */
    override suspend fun updateLastSyncTimestamp(millis: Long) {
        dataStore[KEY_WEATHER_LAST_UPDATED] = millis
    }

    override suspend fun updatePushState(enabled: Boolean) {
        dataStore[KEY_WEATHER_PUSH_ENABLED] = enabled
    }

    override suspend fun updateUnlimitedAlerts(allow: Boolean) {
        dataStore[KEY_WEATHER_UNLIMITED_ALERTS] = allow
    }

    override suspend fun updateWeatherInterval(enable: Boolean) {
        dataStore[KEY_WEATHER_UPDATE_INTERVAL_ENABLED] = enable
    }

    override suspend fun weatherLocationAskingCount(): Int =
        dataStore.getOrDefault(KEY_WEATHER_ASK_LOCATION_COUNT, defaultValue = 0)

    /**
     * The key names are the identifiers saved in the store, so renaming one leaves any value
     * already saved under the old name unread.
     */
    companion object {
        private val KEY_WEATHER_PUSH_ENABLED = booleanPreferencesKey("WEATHER_PUSH_ENABLED")
        private val KEY_WEATHER_LAST_UPDATED = longPreferencesKey("WEATHER_LAST_UPDATED")
        private val KEY_WEATHER_END_TIME = longPreferencesKey("WEATHER_END_TIME")
        private val KEY_WEATHER_UPDATE_INTERVAL_ENABLED = booleanPreferencesKey("WEATHER_UPDATE_INTERVAL_ENABLED")
        private val KEY_WEATHER_UNLIMITED_ALERTS = booleanPreferencesKey("WEATHER_UNLIMITED_ALERTS")
        private val KEY_WEATHER_ANIMATION_ENABLED = booleanPreferencesKey("WEATHER_ANIMATION_ENABLED")
        private val KEY_WEATHER_ACCESSIBILITY = stringPreferencesKey("WEATHER_ACCESSIBILITY")
        private val KEY_WEATHER_ASK_LOCATION_COUNT = intPreferencesKey("WEATHER_ASK_LOCATION_COUNT")
        private val KEY_WEATHER_SHOULD_ASK_LOCATION = booleanPreferencesKey("WEATHER_SHOULD_ASK_LOCATION")
        // Holds the JSON text of a WeatherLocation rather than separate numeric keys for latitude
        // and longitude.
        private val KEY_WEATHER_LOCATION = stringPreferencesKey("WEATHER_LOCATION")
    }
}
