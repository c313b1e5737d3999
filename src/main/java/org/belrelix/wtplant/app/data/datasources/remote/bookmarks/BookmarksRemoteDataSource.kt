/*
 * Forwards bookmark calls to the explore remote manager, wraps each reply in a Result through
 * asResult, and converts responses with the bookmark mapping functions.
 */
package org.belrelix.wtplant.app.data.datasources.remote.bookmarks

import org.belrelix.wtplant.api.manager.IExploreRemoteManager
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.remote.asResult

class BookmarksRemoteDataSource(
    private val exploreRemoteManager: IExploreRemoteManager,
) : IBookmarksRemoteDataSource {

    override suspend fun createBookmark(bookmark: Bookmark): Result<Bookmark?> {
        // Success can carry null when the server reports a type code outside the known set.
        return exploreRemoteManager.createBookmark(bookmark.buildRequest())
            .asResult().map { it.toDomain() }
    }

    override suspend fun deleteBookmark(bookmarkId: String): Result<Unit> {
        return exploreRemoteManager.deleteBookmarkById(bookmarkId).asResult()
    }

    override suspend fun getBookmarkById(bookmarkId: String): Result<Bookmark?> {
        return exploreRemoteManager.getBookmarkById(bookmarkId)
            .asResult().map { it.toDomain() }
    }

    override suspend fun getBookmarks(): Result<List<Bookmark>> {
        return exploreRemoteManager.getBookmarks()
            .asResult().map { it.rows.mapNotNull { it.toDomain() } }
    }
}
