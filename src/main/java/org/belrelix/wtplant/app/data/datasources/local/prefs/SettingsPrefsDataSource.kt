/*
 * Keeps app settings in a Preferences DataStore through helpers inherited from
 * BasePrefsDataSource. The unit system is saved under its name and read back through
 * UnitSystem.fromString, either once or as a flow that follows every change. A media-saving flag
 * sits beside it. Language preference calls are not handled here but forwarded to the injected
 * ILangPrefsDataSource.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SettingsPrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val langPrefsDataSource: ILangPrefsDataSource
) : BasePrefsDataSource(dataStore), ISettingsPrefsDataSource, ILangPrefsDataSource by langPrefsDataSource {

    override fun currentUnitSystemFlow(): Flow<UnitSystem?> {
        val data = dataStore.data
        // Maps every preferences snapshot to the stored unit system, or null when none is saved
        return object : Flow<UnitSystem?> {
            /**
             * The flow is cold: each collect starts its own collection of dataStore.data and emits
             * once per snapshot. A change to an unrelated key therefore re-emits the same unit
             * system.
             */
            override suspend fun collect(collector: FlowCollector<UnitSystem?>) {
                data.collect(object : FlowCollector<Preferences> {
                    override suspend fun emit(value: Preferences) {
                        // A snapshot without the key yields null without calling fromString.
                        collector.emit(value[KEY_UNIT_SYSTEM]?.let { UnitSystem.fromString(it) })
                    }
                })
            }
        }
    }

    override suspend fun getCurrentUnitSystem(): UnitSystem? {
        return dataStore.getOrNull(KEY_UNIT_SYSTEM)?.let { UnitSystem.fromString(it) }
    }

    override suspend fun isSaveMediaFilesEnabled(): Boolean {
        // Media saving counts as enabled until false has been written.
        return dataStore.getOrDefault(KEY_SAVE_MEDIA_FILES, defaultValue = true)
    }

    override suspend fun setSaveMediaFilesEnabled(enabled: Boolean) {
        dataStore.set(KEY_SAVE_MEDIA_FILES, enabled)
    }

    /**
     * Writes unit.name, so reading it back relies on UnitSystem.fromString accepting that exact
     * name.
     */
    override suspend fun saveUnitSystem(unit: UnitSystem) {
        return dataStore.set(KEY_UNIT_SYSTEM, unit.name)
    }

    companion object {
        private val KEY_UNIT_SYSTEM = stringPreferencesKey("KEY_UNIT_SYSTEM")
        private val KEY_SAVE_MEDIA_FILES = booleanPreferencesKey("KEY_SAVE_MEDIA_FILES")
    }
}
