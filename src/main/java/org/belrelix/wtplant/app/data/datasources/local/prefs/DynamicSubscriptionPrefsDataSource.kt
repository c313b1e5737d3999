/*
 * Tracks state for a timed special offer in a Preferences DataStore: an integer session counter
 * and the moment the offer started. The counter is incremented, read and reset through one key.
 * getSpecialTimeOfferTimestamp writes the start time on its first call and returns the saved value
 * after that.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import java.util.Calendar

class DynamicSubscriptionPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IDynamicSubscriptionPrefsDataSource {

    /**
     * DEFAULT_SESSION_COUNTER_VALUE is passed with the key, and getSessionCounter uses the same
     * value as its fallback.
     */
    override suspend fun incrementSessionCounter() {
        dataStore.increment(KEY_SESSION_COUNTER, DEFAULT_SESSION_COUNTER_VALUE)
    }

    override suspend fun getSessionCounter(): Int {
        return dataStore.getOrDefault(KEY_SESSION_COUNTER, DEFAULT_SESSION_COUNTER_VALUE)
    }

    /**
     * Writes 0 rather than removing the key, so later reads see 0 and not the fallback of 10.
     */
    override suspend fun resetSessionCounter() {
        dataStore.set(KEY_SESSION_COUNTER, 0)
    }

    override suspend fun stopSpecialTimeOfferTimestamp() {
    }

    override suspend fun getSpecialTimeOfferTimestamp(): Calendar {
        // -1L marks that no start time has been saved yet.
        val timestamp = dataStore.getOrDefault(KEY_START_SPECIAL_OFFER_TIMESTAMP, -1L)
        Calendar.getInstance().apply {
            if (timestamp != -1L) {
                // Replaces the current time with the saved start, so every call after the first
                // returns the same moment.
                timeInMillis = timestamp
                return this
            } else {
                // First request: remember the current time as the offer start
                dataStore.set(KEY_START_SPECIAL_OFFER_TIMESTAMP, timeInMillis)
                return this
            }
        }

    }

    override suspend fun resetSpecialTimeOfferTimestamp() {
    }

    companion object {
        /**
         * The counter is persisted under the name KEY_SPECIAL_OFFER_COUNTER, which differs from
         * the constant's name.
         */
        private val KEY_SESSION_COUNTER = intPreferencesKey("KEY_SPECIAL_OFFER_COUNTER")

        private const val DEFAULT_SESSION_COUNTER_VALUE = 10
        private val KEY_START_SPECIAL_OFFER_TIMESTAMP = longPreferencesKey("KEY_START_SPECIAL_OFFER_TIMESTAMP")
    }

}
