/*
 * Contract for content state: a nullable content id to scroll to, content and bookmark sync
 * timestamps as Long values, and the flag handled by the ExploreContentUpdateAvery12h pair.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

interface IContentPrefsDataSource {

    suspend fun saveContentIdToScroll(contentId: String?)

    suspend fun getContentIdToScroll(): String?

    suspend fun getContentSyncTimestamp(): Long

    suspend fun saveContentSyncTimestamp(timestamp: Long)
    
    suspend fun getBookmarksSyncTimestamp(): Long
    
    suspend fun saveBookmarksSyncTimestamp(timestamp: Long)
    
    suspend fun setExploreContentUpdateAvery12h(enabled: Boolean)

    suspend fun isExploreContentUpdateAvery12h(): Boolean
}
