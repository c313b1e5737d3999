/*
 * Declares the local store for bookmarks. Reads come in two forms: Flow methods that keep emitting
 * as the stored data changes, and suspend methods that return one snapshot. A bookmark can live in
 * the active set or in a separate deleted set, which is read back as BookmarkDeleted.
 * moveBookmarkToDeletedTable moves an entry from the first set to the second.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkDeleted
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier

interface IBookmarksLocalDataSource {

    // GET

    fun getBookmarksList(): Flow<List<IContentWithBookmark>>

    fun getBookmarksCount(): Flow<Int>

    /**
     * The result is nullable, so callers must handle a content id that has no bookmark.
     */
    suspend fun getBookmarkById(contentId: ContentId): Bookmark?

    suspend fun getBookmarkWithContentById(contentId: ContentId): IContentWithBookmark?

    suspend fun getBookmarks(): List<Bookmark>

    suspend fun getDeletedBookmarks(): List<BookmarkDeleted>

    /**
     * Same element type as getBookmarksList, but limited to the given tag identifiers.
     */
    fun getBookmarksListBy(tags: List<TagIdentifier>): Flow<List<IContentWithBookmark>>


    // INSERT

    suspend fun addBookmark(bookmark: Bookmark)

    suspend fun insertBookmarks(bookmarks: List<Bookmark>)


    // UPDATE

    suspend fun updateBookmark(
        contentId: ContentId,
        needToBeDeleted: Boolean,
    )

    /**
     * This overload differs from the one above only by the type of its second parameter; it stores
     * a ServerId instead of setting the deletion flag.
     */
    suspend fun updateBookmark(
        contentId: ContentId,
        serverId: ServerId,
    )


    // DELETE

    suspend fun moveBookmarkToDeletedTable(contentId: ContentId)

    suspend fun deleteAllBookmarks()

    /**
     * Takes no id, so the implementation decides which bookmarks count as marked before it moves
     * them.
     */
    suspend fun moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted()

    /**
     * Entries in the deleted set are removed by ServerId, while active bookmarks are addressed by
     * ContentId.
     */
    suspend fun deleteDeletedBookmarkByServerId(serverId: ServerId)

    suspend fun deleteBookmarksByContentIds(contentIds: List<ContentId>)

}
