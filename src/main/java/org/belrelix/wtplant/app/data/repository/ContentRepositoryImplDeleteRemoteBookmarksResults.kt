/*
 * Deletes bookmarks remotely in parallel and gathers the pairs that deleteRemoteBookmarkPair
 * returns into one map.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkDeleted

/**
 * associateBy keeps only the last bookmark for a repeated serverId; awaitAll throws if any
 * deletion fails, so no partial map is returned.
 */
private suspend fun CoroutineScope.deleteRemoteBookmarksResults(
    bookmarks: List<BookmarkDeleted>,
    impl: ContentRepositoryImpl,
) = bookmarks.associateBy { it.serverId }
    .map { async { impl.deleteRemoteBookmarkPair(it) } }
    .awaitAll()
    .toMap()
