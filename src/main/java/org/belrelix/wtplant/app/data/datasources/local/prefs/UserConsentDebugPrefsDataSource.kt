/*
 * Keeps two consent-debug values in the DataStore: a device test hash id, returned as null until
 * first set, and an in-EAA flag.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class UserConsentDebugPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IUserConsentDebugPrefsDataSource {

    override suspend fun getDeviceTestHashId(): String? {
        return dataStore.getOrNull(KEY_DEVICE_TEST_HASH_ID)
    }

    override suspend fun setDeviceTestHashId(id: String) {
        dataStore.set(KEY_DEVICE_TEST_HASH_ID, id)
    }

    override suspend fun isDeviceInEAA(): Boolean {
        // With nothing stored, the device counts as inside the EAA, so callers see true until
        // setDeviceInEAA(false) is written.
        return dataStore.getOrDefault(KEY_DEVICE_IN_EAA, defaultValue = true)
    }

    override suspend fun setDeviceInEAA(status: Boolean) {
        dataStore.set(KEY_DEVICE_IN_EAA, status)
    }

    companion object {
        private val KEY_DEVICE_TEST_HASH_ID = stringPreferencesKey("DEVICE_TEST_HASH_ID")
        private val KEY_DEVICE_IN_EAA = booleanPreferencesKey("DEVICE_IN_EAA")
    }
}
