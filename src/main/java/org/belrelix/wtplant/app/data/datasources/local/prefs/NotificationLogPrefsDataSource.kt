/*
 * Keeps the moment the notifications were last viewed in the preferences DataStore as one
 * millisecond long, and reads it back as a stream of Calendar values.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Calendar
import org.belrelix.wtplant.app.utils.toCalendarMillis
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class NotificationLogPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), INotificationLogPrefsDataSource {

    /**
     * Emits again each time the preferences change, and emits null while no date has been saved
     * under the key.
     */
    override val lastViewedNotificationsDate: Flow<Calendar?> = dataStore.data
        .map { it[KEY_LAST_VIEWED_NOTIFICATIONS_DATE]?.toCalendarMillis() }

    override suspend fun setLastViewedNotificationsDate(date: Calendar) {
        // Only the instant in milliseconds is stored, so the Calendar's time zone and other
        // settings are not kept.
        dataStore.set(KEY_LAST_VIEWED_NOTIFICATIONS_DATE, date.timeInMillis)
    }

    companion object {
        private val KEY_LAST_VIEWED_NOTIFICATIONS_DATE = longPreferencesKey("LAST_VIEWED_NOTIFICATIONS_DATE")
    }
}
