/*
 * Contract for diagnosis access: an advertised flag written by setAdvertisedRecognition and read
 * by isAvailableAdvertisedDiagnosing, plus an unlimited-diagnostics switch.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IDiagnosticPrefsDataSource {

    suspend fun setAdvertisedRecognition(available: Boolean)
    suspend fun isAvailableAdvertisedDiagnosing(): Boolean

    suspend fun isUnlimitedDiagnosticsEnabled(): Boolean
    suspend fun updateUnlimitedDiagnostics(enabled: Boolean)

}
