/*
 * Stores reminder bookkeeping in the preferences DataStore: when reminders were last synced, and
 * the count, reason and time of the last reminders restart. Each value is written by its own call,
 * so saving all restart fields takes separate writes that are not grouped into one update. The two
 * timestamp getters read with a default of 0 and turn 0 into null. The count and reason getters
 * return null directly when nothing is stored.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class RemindersPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IRemindersPrefsDataSource {

    // A stored 0 means no timestamp
    override suspend fun getRemindersSyncTimestamp(): Long? {
        // An unset key reads as 0L and returns null. A stored 5000L returns 5000L. Saving 0L
        // therefore looks the same as never saving.
        return dataStore.getOrDefault(KEY_REMINDERS_SYNC_TIMESTAMP, 0L)
            .takeIf { it != 0L }
    }

    /**
     * A stored count of 0 comes back as 0, not null, unlike the timestamps.
     */
    override suspend fun getRestartRemindersCount(): Int? {
        return dataStore.getOrNull(KEY_RESTART_REMINDERS_COUNT)
    }

    override suspend fun getRestartRemindersReason(): String? {
        return dataStore.getOrNull(KEY_RESTART_REMINDERS_REASON)
    }

    override suspend fun getRestartRemindersTimeStamp(): Long? {
        // Uses the same rule as the sync timestamp: a stored or default 0 becomes null.
        return dataStore.getOrDefault(KEY_RESTART_REMINDERS_TIMESTAMP, 0L)
            .takeIf { it != 0L }
    }

    override suspend fun saveRemindersSyncTimestamp(timestamp: Long) {
        dataStore.set(KEY_REMINDERS_SYNC_TIMESTAMP, timestamp)
    }

    override suspend fun saveRestartRemindersCount(count: Int) {
        dataStore.set(KEY_RESTART_REMINDERS_COUNT, count)
    }

    override suspend fun saveRestartRemindersReason(reason: String?) {
        dataStore.set(KEY_RESTART_REMINDERS_REASON, reason)
    }

    override suspend fun saveRestartRemindersTimeStamp(timestamp: Long) {
        dataStore.set(KEY_RESTART_REMINDERS_TIMESTAMP, timestamp)
    }

    companion object {
        /**
         * Renaming any of these key strings makes values that were already saved read as unset.
         */
        private val KEY_REMINDERS_SYNC_TIMESTAMP = longPreferencesKey("KEY_REMINDERS_SYNC_TIMESTAMP")
        private val KEY_RESTART_REMINDERS_REASON = stringPreferencesKey("KEY_RESTART_REMINDERS_REASON")
        private val KEY_RESTART_REMINDERS_TIMESTAMP = longPreferencesKey("KEY_RESTART_REMINDERS_TIMESTAMP")
        private val KEY_RESTART_REMINDERS_COUNT = intPreferencesKey("KEY_RESTART_REMINDERS_COUNT")
    }
}
