/*
 * Persists an onboarding-shown flag and a vacation period held as two Long values under separate
 * keys. Each vacation getter falls back to 0L when its key is absent, so a period that was never
 * set or was removed reads as start 0 and end 0.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class VacationModePrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore),
    IVacationModePrefsDataSource {

    override suspend fun getAndSetOnboardingShown(): Boolean {
        // What is returned and written here is decided by getAndSetReversed in the base class,
        // with false used when the flag has never been stored.
        return dataStore.getAndSetReversed(KEY_ONBOARDING_SHOWN, defaultValue = false)
    }

    override suspend fun getVacationModeEnd(): Long {
        return dataStore.getOrDefault(KEY_VACATION_MODE_END, 0L)
    }

    override suspend fun getVacationModeStart(): Long {
        return dataStore.getOrDefault(KEY_VACATION_MODE_START, 0L)
    }

    override suspend fun removeVacationMode() {
        // Start and end are cleared by two separate calls, start first.
        dataStore.remove(KEY_VACATION_MODE_START)
        dataStore.remove(KEY_VACATION_MODE_END)
    }

    override suspend fun setVacationMode(start: Long, end: Long) {
        // Start is written before end, each in its own call.
        dataStore.set(KEY_VACATION_MODE_START, start)
        dataStore.set(KEY_VACATION_MODE_END, end)
    }

    companion object {
        private val KEY_ONBOARDING_SHOWN = booleanPreferencesKey("ONBOARDING_SHOWN")
        private val KEY_VACATION_MODE_START = longPreferencesKey("VACATION_MODE_START")
        private val KEY_VACATION_MODE_END = longPreferencesKey("VACATION_MODE_END")
    }
}
