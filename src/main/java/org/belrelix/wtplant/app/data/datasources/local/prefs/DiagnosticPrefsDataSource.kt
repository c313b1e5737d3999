/*
 * Holds two diagnosis-related boolean flags in a Preferences DataStore: whether advertised
 * diagnosing is available and whether unlimited diagnostics are on. Each flag has one setter and
 * one getter over its own key, with false as the fallback.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class DiagnosticPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore),
    IDiagnosticPrefsDataSource {

    /**
     * Writes the same key that isAvailableAdvertisedDiagnosing reads, despite the different method
     * names.
     */
    override suspend fun setAdvertisedRecognition(available: Boolean) {
        dataStore.set(KEY_IS_AVAILABLE_DIAGNOSING, available)
    }

    override suspend fun isAvailableAdvertisedDiagnosing(): Boolean {
        return dataStore.getOrDefault(KEY_IS_AVAILABLE_DIAGNOSING, false)
    }

    override suspend fun isUnlimitedDiagnosticsEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_UNLIMITED_DIAGNOSTICS, false)
    }

    override suspend fun updateUnlimitedDiagnostics(enabled: Boolean) {
        dataStore.set(KEY_UNLIMITED_DIAGNOSTICS, enabled)
    }

    companion object {
        private val KEY_UNLIMITED_DIAGNOSTICS = booleanPreferencesKey("UNLIMITED_DIAGNOSTICS")
        private val KEY_IS_AVAILABLE_DIAGNOSING = booleanPreferencesKey("IS_AVAILABLE_DIAGNOSING")
    }
}
