/*
 * Keeps Iterable user state in a Preferences DataStore, with each value under its own typed key
 * from the companion object. Reads and writes go through the set, getOrNull and getOrDefault
 * helpers on the DataStore. Only isAllowed is a Flow, which emits again whenever the stored data
 * changes. clear removes the user values in one edit transaction, so a later read sees either all
 * of them or none of them.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IterablePrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IIterablePrefsDataSource {

    /**
     * A missing key maps to true, so the flag reads as allowed until setIsAllowed(false) is
     * written. It stays that way after clear.
     */
    override val isAllowed: Flow<Boolean> = dataStore.data
        .map { it[KEY_ITERABLE_ALLOWED] ?: true }

    override suspend fun setIsAllowed(isAllowed: Boolean) {
        dataStore.set(KEY_ITERABLE_ALLOWED, isAllowed)
    }


    override suspend fun setPreviousUserEmail(email: String) {
        dataStore.set(KEY_ITERABLE_PREVIOUS_USER_EMAIL, email)
    }

    override suspend fun getPreviousUserEmail(): String? = dataStore.getOrNull(KEY_ITERABLE_PREVIOUS_USER_EMAIL)

    override suspend fun setUserEmail(email: String) {
        dataStore.set(KEY_ITERABLE_USER_EMAIL, email)
    }

    override suspend fun getUserEmail(): String? = dataStore.getOrNull(KEY_ITERABLE_USER_EMAIL)

    override suspend fun setUserId(userId: String) {
        dataStore.set(KEY_ITERABLE_USER_ID, userId)
    }

    override suspend fun getUserId(): String? = dataStore.getOrNull(KEY_ITERABLE_USER_ID)

    override suspend fun isRegisteredUser(flag: Boolean) {
        dataStore.set(KEY_ITERABLE_WAS_REGISTERED_USER, flag)
    }

    /**
     * Returns false when isRegisteredUser has never been called, or after clear.
     */
    override suspend fun wasRegisteredUser(): Boolean = dataStore.getOrDefault(KEY_ITERABLE_WAS_REGISTERED_USER, false)

    override suspend fun setUserPropertiesTimestamp(millis: Long) {
        dataStore.set(KEY_ITERABLE_USER_PROPERTIES_TIMESTAMP, millis)
    }

    /**
     * 0L means no timestamp was ever stored, or that it was removed by clear.
     */
    override suspend fun getUserPropertiesTimestamp(): Long = dataStore.getOrDefault(KEY_ITERABLE_USER_PROPERTIES_TIMESTAMP, 0L)

    // The allowed flag is kept on purpose
    override suspend fun clear() {
        // One edit call applies all five removals together. Removing a key that is absent does
        // nothing, so clear on an empty store has no effect.
        dataStore.edit {
            it.remove(KEY_ITERABLE_USER_EMAIL)
            it.remove(KEY_ITERABLE_PREVIOUS_USER_EMAIL)
            it.remove(KEY_ITERABLE_USER_ID)
            it.remove(KEY_ITERABLE_WAS_REGISTERED_USER)
            it.remove(KEY_ITERABLE_USER_PROPERTIES_TIMESTAMP)
        }
    }


    companion object {
        /**
         * These strings are the names saved on disk. Renaming one leaves values saved earlier
         * unreachable under the new key.
         */
        private val KEY_ITERABLE_USER_EMAIL = stringPreferencesKey("ITERABLE_USER_EMAIL")
        private val KEY_ITERABLE_PREVIOUS_USER_EMAIL = stringPreferencesKey("ITERABLE_PREVIOUS_USER_EMAIL")
        private val KEY_ITERABLE_USER_ID = stringPreferencesKey("ITERABLE_USER_ID")
        private val KEY_ITERABLE_WAS_REGISTERED_USER = booleanPreferencesKey("ITERABLE_WAS_REGISTERED_USER")
        private val KEY_ITERABLE_USER_PROPERTIES_TIMESTAMP = longPreferencesKey("ITERABLE_USER_PROPERTIES_TIMESTAMP")
        private val KEY_ITERABLE_ALLOWED = booleanPreferencesKey("KEY_ITERABLE_ALLOWED")
    }

}
