/*
 * Persists the reminders special limit as its Int value in the preferences DataStore and rebuilds
 * it through RemindersSpecialLimit.fromInt on read. Callers can tell a really saved value from the
 * COUNT_1 default only through wasSavedRemindersSpecialLimit, since currentRemindersSpecialLimit
 * never shows absence.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit

internal class LimitsPrefsDataSource(
    dataStore: DataStore<Preferences>
): BasePrefsDataSource(dataStore), ILimitsPrefsDataSource {

    override suspend fun currentRemindersSpecialLimit(): RemindersSpecialLimit =
        RemindersSpecialLimit.fromInt(
            dataStore.getOrDefault(KEY_REMINDERS_SPECIAL_LIMIT, RemindersSpecialLimit.COUNT_1.value)
        )

    /**
     * Checks presence only, so a saved COUNT_1 still returns true.
     */
    override suspend fun wasSavedRemindersSpecialLimit(): Boolean =
        dataStore.getOrNull(KEY_REMINDERS_SPECIAL_LIMIT) != null

    override suspend fun updateRemindersSpecialLimit(limit: RemindersSpecialLimit) {
        dataStore.set(KEY_REMINDERS_SPECIAL_LIMIT, limit.value)
    }

    companion object {
        private val KEY_REMINDERS_SPECIAL_LIMIT = intPreferencesKey("REMINDERS_SPECIAL_LIMIT")
    }
}
