/*
 * Exposes the save-media-files setting by passing reads and writes unchanged to the settings
 * preferences data source, so callers see whatever that store holds or defaults to.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.prefs.ISettingsPrefsDataSource
import org.belrelix.wtplant.app.repository.ISettingsRepository

internal class SettingsRepositoryImpl(private val settingsPrefsDataSource: ISettingsPrefsDataSource) : ISettingsRepository {

    override suspend fun isSaveMediaFilesEnabled(): Boolean {
        return settingsPrefsDataSource.isSaveMediaFilesEnabled()
    }

    override suspend fun setSaveMediaFilesEnabled(enabled: Boolean) {
        settingsPrefsDataSource.setSaveMediaFilesEnabled(enabled)
    }
}
