package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkDeleted

/**
 * Deletes one remote bookmark; pairs its key with whether the request succeeded
 */
internal suspend fun ContentRepositoryImpl.deleteRemoteBookmarkPair(entry: Map.Entry<String, BookmarkDeleted>) =
    entry.key to bookmarksRemoteDataSource.deleteBookmark(entry.key).isSuccess
