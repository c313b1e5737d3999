/*
 * Implements the interview preferences on a Preferences DataStore under two keys, through
 * getOrDefault and set calls. The shown flag reads as false until set, and it can only be set to
 * true. The start time is created on its first read and kept from then on.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import java.time.Instant

class InterviewPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IInterviewPrefsDataSource {

    companion object {
        private val KEY_INTERVIEW_SHOWN = booleanPreferencesKey("KEY_INTERVIEW_SHOWN")
        private val KEY_INTERVIEW_START_TIMESTAMP = longPreferencesKey("KEY_INTERVIEW_START_TIMESTAMP")
    }

    override suspend fun getInterviewShown(): Boolean {
        return dataStore.getOrDefault(KEY_INTERVIEW_SHOWN, false)
    }

    // Stores the current time on first access and returns the stored time afterwards
    override suspend fun getInterviewStartTimestamp(): Instant {
        val millis = dataStore.getOrDefault(KEY_INTERVIEW_START_TIMESTAMP, -1L)
        // -1 means no stored value. The first call returns Instant.now() at full precision but
        // stores only epoch millis. For example, at 1.5004 s it stores 1500, so later calls return
        // 1.500 s.
        if (millis == -1L) {
            val instant = Instant.now()
            dataStore.set(KEY_INTERVIEW_START_TIMESTAMP, instant.toEpochMilli())
            return instant
        } else {
            return Instant.ofEpochMilli(millis)
        }
    }

    override suspend fun setInterviewWasShown() {
        dataStore.set(KEY_INTERVIEW_SHOWN, true)
    }
}
