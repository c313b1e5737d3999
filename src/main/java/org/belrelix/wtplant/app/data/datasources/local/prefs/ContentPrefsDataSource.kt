/*
 * Stores explore-content settings in a Preferences DataStore as pairs of one getter and one
 * setter. The pairs cover a flag for refreshing explore content every 12 hours, a content id to
 * scroll to, and the last sync times for content and bookmarks. Each pair works on its own private
 * key, so the values are independent and can be read or written in any order.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class ContentPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore),
    IContentPrefsDataSource {

    /**
     * The fallback here is true, unlike the boolean flags in the other data sources, which use
     * false.
     */
    override suspend fun isExploreContentUpdateAvery12h(): Boolean {
        return dataStore.getOrDefault(KEY_CONTENT_UPDATE_AVERY_12H, true)
    }

    override suspend fun setExploreContentUpdateAvery12h(enabled: Boolean) {
        dataStore.set(KEY_CONTENT_UPDATE_AVERY_12H, enabled)
    }

    /**
     * The result is nullable, and saveContentIdToScroll passes its nullable argument straight to
     * set.
     */
    override suspend fun getContentIdToScroll(): String? {
        return dataStore.getOrNull(KEY_CONTENT_ID_TO_SCROLL)
    }

    override suspend fun saveContentIdToScroll(contentId: String?) {
        dataStore.set(KEY_CONTENT_ID_TO_SCROLL, contentId)
    }

    /**
     * 0L is the fallback for both sync timestamps.
     */
    override suspend fun getContentSyncTimestamp(): Long {
        return dataStore.getOrDefault(KEY_CONTENT_SYNC_TIMESTAMP, 0L)
    }

    override suspend fun saveContentSyncTimestamp(timestamp: Long) {
        dataStore.set(KEY_CONTENT_SYNC_TIMESTAMP, timestamp)
    }

    override suspend fun getBookmarksSyncTimestamp(): Long {
        return dataStore.getOrDefault(KEY_BOOKMARKS_SYNC_TIMESTAMP, 0L)
    }

    override suspend fun saveBookmarksSyncTimestamp(timestamp: Long) {
        dataStore.set(KEY_BOOKMARKS_SYNC_TIMESTAMP, timestamp)
    }

    companion object {
        /**
         * These strings are the names the values are persisted under. Changing one leaves values
         * already saved under the old name unread.
         */
        private val KEY_CONTENT_UPDATE_AVERY_12H = booleanPreferencesKey("CONTENT_UPDATE_AVERY_12H")
        private val KEY_CONTENT_SYNC_TIMESTAMP = longPreferencesKey("KEY_CONTENT_SYNC_TIMESTAMP")
        private val KEY_BOOKMARKS_SYNC_TIMESTAMP = longPreferencesKey("KEY_BOOKMARKS_SYNC_TIMESTAMP")
        private val KEY_CONTENT_ID_TO_SCROLL = stringPreferencesKey("KEY_CONTENT_ID_TO_SCROLL")
    }
}
