/*
 * Bookmark operations exposed as suspending calls that report failure through Result rather than
 * throwing; creating or reading a single bookmark may succeed with a null bookmark.
 */
package org.belrelix.wtplant.app.data.datasources.remote.bookmarks

import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark

/**
 * Bookmarks data source
 */
interface IBookmarksRemoteDataSource {

    suspend fun createBookmark(bookmark: Bookmark): Result<Bookmark?>

    suspend fun deleteBookmark(bookmarkId: String): Result<Unit>

    suspend fun getBookmarkById(bookmarkId: String): Result<Bookmark?>

    suspend fun getBookmarks(): Result<List<Bookmark>>
}
