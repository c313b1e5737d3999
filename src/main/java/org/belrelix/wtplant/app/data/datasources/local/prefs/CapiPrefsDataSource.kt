/*
 * Stores one nullable string of initial data in a Preferences DataStore under the key name
 * capi_shared_prefs.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.stringPreferencesKey

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class CapiPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore), ICapiPrefsDataSource {

    override suspend fun getInitialData(): String? {
        return dataStore.getOrNull(KEY_INITIAL_DATA)
    }

    /**
     * Takes a nullable value and hands it straight to the base set helper, with no check of its
     * own.
     */
    override suspend fun setInitialData(data: String?) {
        dataStore.set(KEY_INITIAL_DATA, data)
    }

    companion object {
        private val KEY_INITIAL_DATA = stringPreferencesKey("capi_shared_prefs")
    }
}
