/*
 * Persists the three pot-meter flags as boolean entries in a Preferences DataStore. Each setter
 * writes one key, and each getter reads it back with a fixed fallback for when nothing has been
 * stored yet.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class PotMeterPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IPotMeterPrefsDataSource {
    companion object {
        private val KEY_UNLIM_POT_METER = booleanPreferencesKey("KEY_UNLIM_POT_METER")
        private val KEY_POT_METER_FIRST_USED = booleanPreferencesKey("KEY_POT_METER_FIRST_USED")
        /**
         * Stored data is found only by these string names, so renaming one would leave values
         * written earlier unread.
         */
        private val KEY_IS_AVAILABLE_MEASURING = booleanPreferencesKey("IS_AVAILABLE_MEASURING")
    }

    override suspend fun setPotMeterUnlimited(isUnlimited: Boolean) {
        dataStore.set(KEY_UNLIM_POT_METER, isUnlimited)
    }

    override suspend fun isPotMeterUnlimited(): Boolean {
        return dataStore.getOrDefault(KEY_UNLIM_POT_METER, false)
    }

    override suspend fun setPotMeterFirstUsed() {
        // The flag is stored inverted: writing false marks the first use as spent, and nothing in
        // this class sets it back to true.
        dataStore.set(KEY_POT_METER_FIRST_USED, false)
    }

    override suspend fun isPotMeterFirstUse(): Boolean {
        // Passing true as the fallback means a fresh store reports a first use until
        // setPotMeterFirstUsed runs.
        return dataStore.getOrDefault(KEY_POT_METER_FIRST_USED, true)
    }

    override suspend fun setAdvertisedMeasuring(available: Boolean) {
        dataStore.set(KEY_IS_AVAILABLE_MEASURING, available)
    }

    override suspend fun isAvailableAdvertisedMeasuring(): Boolean {
        return dataStore.getOrDefault(KEY_IS_AVAILABLE_MEASURING, false)
    }
}
