package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark

/**
 * Runs the remote requests in parallel; maps content id to server id (null on failure)
 */
internal suspend fun ContentRepositoryImpl.createRemoteBookmarksResults(
    bookmarks: List<Bookmark>
) = coroutineScope {
    // associateBy keeps the last bookmark per contentId, so two bookmarks for "a" send one request
    // and give one entry.
    bookmarks
        .associateBy { it.contentId }
        .map { (key, value) ->
            async { key to bookmarksRemoteDataSource.createBookmark(value).getOrNull()?.serverId }
        }
        .awaitAll()
        .toMap()
}
