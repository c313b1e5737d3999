/*
 * Suspend read and write of whether saving media files is enabled.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface ISaveMediaFilesPrefsDataSource {

    suspend fun isSaveMediaFilesEnabled(): Boolean

    suspend fun setSaveMediaFilesEnabled(enabled: Boolean)
}
