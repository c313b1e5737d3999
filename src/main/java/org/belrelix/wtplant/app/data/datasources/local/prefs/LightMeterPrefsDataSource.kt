/*
 * Stores one flag for unlimited light-meter use in the preferences DataStore, read as false until
 * it has been set.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class LightMeterPrefsDataSource(
    dataStore: DataStore<Preferences>
): BasePrefsDataSource(dataStore), ILightMeterPrefsDataSource {

    /**
     * The false default makes fresh or cleared data count as limited.
     */
    override suspend fun isLightMeterUnlimited(): Boolean =
        dataStore.getOrDefault(KEY_UNLIM_LIGHT_METER, false)

    override suspend fun setLightMeterUnlimited(isUnlimited: Boolean) =
        dataStore.set(KEY_UNLIM_LIGHT_METER, isUnlimited)

    companion object {
        private val KEY_UNLIM_LIGHT_METER = booleanPreferencesKey("KEY_UNLIM_LIGHT_METER")
    }
}
