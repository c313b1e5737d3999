/*
 * Keeps two Int values in the preferences DataStore: a counter for how many times the
 * notifications permission has been requested, and a hash of the push token. Each method makes one
 * read or one write through the base class helpers.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PushNotificationsPrefsLocalDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IPushNotificationsPrefsLocalDataSource {

    /**
     * Returns the caller's defaultValue until an attempt has been saved, and does not store that
     * default.
     */
    override suspend fun getAskNotificationsPermissionAttempt(defaultValue: Int): Int {
        return dataStore.getOrDefault(KEY_ASK_NOTIFICATIONS_PERMISSION_ATTEMPT, defaultValue)
    }

    /**
     * Null means no hash has been saved under this key.
     */
    override suspend fun getLastTokenHash(): Int? {
        return dataStore.getOrNull(KEY_TOKEN_HASH)
    }

    override suspend fun saveTokenHash(hash: Int?) {
        dataStore.set(KEY_TOKEN_HASH, hash)
    }

    override suspend fun setAskNotificationsPermissionAttempt(attempt: Int) {
        dataStore.set(KEY_ASK_NOTIFICATIONS_PERMISSION_ATTEMPT, attempt)
    }

    companion object {
        /**
         * Both keys hold Int values under different names, so they do not overwrite each other in
         * the shared DataStore.
         */
        private val KEY_TOKEN_HASH = intPreferencesKey("KEY_PUSH_NOTIFICATIONS_TOKEN_HASH")

        private val KEY_ASK_NOTIFICATIONS_PERMISSION_ATTEMPT =
            intPreferencesKey("KEY_ASK_NOTIFICATIONS_PERMISSION_ATTEMPT")
    }
}
