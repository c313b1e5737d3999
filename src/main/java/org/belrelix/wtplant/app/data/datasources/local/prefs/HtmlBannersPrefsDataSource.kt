/*
 * Keeps one debug-info switch for HTML banners in a Preferences DataStore, using the
 * get-or-default and set helpers from BasePrefsDataSource; reading before any write yields false.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class HtmlBannersPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IHtmlBannersPrefsDataSource {

    override suspend fun getDebugInfoEnabled(): Boolean = dataStore.getOrDefault(
        key = KEY_DEBUG_INFO_ENABLED,
        defaultValue = false
    )

    override suspend fun setDebugInfoEnabled(enabled: Boolean) = dataStore.set(
        key = KEY_DEBUG_INFO_ENABLED,
        data = enabled
    )

    companion object {
        // The key name is the stored identity, so renaming it loses the saved flag and the getter
        // falls back to false.
        private val KEY_DEBUG_INFO_ENABLED = booleanPreferencesKey("html_banner_debug_info")
    }
}
