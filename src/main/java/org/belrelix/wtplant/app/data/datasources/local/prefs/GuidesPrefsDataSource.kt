/*
 * Stores whether guides are unlimited as one boolean in a Preferences DataStore. It can be read
 * once with a suspend call, observed as a Flow, or written with a suspend setter. If the key is
 * absent, both read paths return false.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GuidesPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IGuidesPrefsDataSource {

    override suspend fun isUnlimitedGuides(): Boolean =
        dataStore.getOrDefault(KEY_UNLIMITED_GUIDES, DEFAULT_UNLIMITED_GUIDES)
    /**
     * Maps every DataStore snapshot, so a collector gets the current value first and then another
     * value after each write; it can repeat a value when other keys change, since no distinct
     * filter is applied.
     */
    override fun unlimitedGuidesFlow(): Flow<Boolean> = dataStore.data.map {
        it[KEY_UNLIMITED_GUIDES] ?: DEFAULT_UNLIMITED_GUIDES
    }
    override suspend fun updateUnlimitedGuides(enabled: Boolean) =
        dataStore.set(KEY_UNLIMITED_GUIDES, enabled)

    // Keys
    companion object {
        private val KEY_UNLIMITED_GUIDES = booleanPreferencesKey("UNLIMITED_GUIDES")
        private const val DEFAULT_UNLIMITED_GUIDES = false
    }
}
