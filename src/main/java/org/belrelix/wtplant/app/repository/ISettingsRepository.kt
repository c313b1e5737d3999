/*
 * Reads and writes a single suspending boolean setting that controls saving media files.
 */
package org.belrelix.wtplant.app.repository

interface ISettingsRepository {
    suspend fun isSaveMediaFilesEnabled(): Boolean
    suspend fun setSaveMediaFilesEnabled(enabled: Boolean)
}
