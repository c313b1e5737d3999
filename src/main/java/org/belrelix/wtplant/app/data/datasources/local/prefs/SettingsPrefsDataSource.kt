package org.belrelix.wtplant.app.data.datasources.local.prefs

import d0.c_2
import kl.j_2
import kl.k
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import v5.h_2
import z5.g_2

/**
 * Language preference methods are forwarded to langPrefsDataSource through interface delegation;
 * only unit system and media-file settings are stored here.
 */
class SettingsPrefsDataSource(
    dataStore: h_2<g_2>,
    private val langPrefsDataSource: ILangPrefsDataSource
) : BasePrefsDataSource(dataStore), ISettingsPrefsDataSource, ILangPrefsDataSource by langPrefsDataSource {

    override fun currentUnitSystemFlow(): j_2<UnitSystem?> {
        val data = dataStore.data
        // Maps every preferences snapshot to the stored unit system, or null when none is saved
        return object : j_2<UnitSystem?> {
            override suspend fun collect(collector: k<UnitSystem?>) {
                data.collect(object : k<g_2> {
                    override suspend fun emit(value: g_2) {
                        collector.emit(value.b(KEY_UNIT_SYSTEM)?.let { UnitSystem.fromString(it) })
                    }
                })
            }
        }
    }

    /**
     * Null when no unit system has ever been saved.
     */
    override suspend fun getCurrentUnitSystem(): UnitSystem? {
        return dataStore.getOrNull(KEY_UNIT_SYSTEM)?.let { UnitSystem.fromString(it) }
    }

    /**
     * Returns true when the key was never written, so media saving is on by default.
     */
    override suspend fun isSaveMediaFilesEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_SAVE_MEDIA_FILES, default = true)
    }

    override suspend fun setSaveMediaFilesEnabled(enabled: Boolean) {
        dataStore.set(KEY_SAVE_MEDIA_FILES, enabled)
    }

    /**
     * Saves the constant's name, which both readers pass to UnitSystem.fromString; renaming a
     * constant changes the string that values saved earlier are read with.
     */
    override suspend fun saveUnitSystem(unit: UnitSystem) {
        return dataStore.set(KEY_UNIT_SYSTEM, unit.name)
    }

    companion object {
        private val KEY_UNIT_SYSTEM = c_2.r("KEY_UNIT_SYSTEM")
        private val KEY_SAVE_MEDIA_FILES = c_2.c("KEY_SAVE_MEDIA_FILES")
    }
}
