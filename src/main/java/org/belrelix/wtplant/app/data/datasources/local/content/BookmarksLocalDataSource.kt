package org.belrelix.wtplant.app.data.datasources.local.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkDeleted
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.database.WTPlantDatabase
import kotlinx.serialization.json.Json

/**
 * The Json instance is used only by the two content-with-bookmark conversions.
 */
class BookmarksLocalDataSource(
    private val jsonMapper: Json,
    private val database: WTPlantDatabase
) : IBookmarksLocalDataSource {

    override suspend fun addBookmark(bookmark: Bookmark) {
        database.bookmarksDao().addBookmarkRow(bookmark.toData())
    }

    override suspend fun deleteAllBookmarks() {
        database.bookmarksDao().deleteAllBookmarksTables()
    }

    override suspend fun deleteBookmarksByContentIds(contentIds: List<String>) {
        database.bookmarksDao().deleteBookmarksByContentIds(contentIds)
    }

    override suspend fun deleteDeletedBookmarkByServerId(serverId: String) {
        database.bookmarksDao().deleteDeletedBookmarkByServerId(serverId)
    }

    override suspend fun getBookmarkById(contentId: String): Bookmark? {
        return database.bookmarksDao().getBookmarkById(contentId)?.toDomain()
    }

    /**
     * Gives null when the DAO finds no row; otherwise the row is converted with jsonMapper.
     */
    override suspend fun getBookmarkWithContentById(contentId: String): IContentWithBookmark? =
        database.bookmarksDao().getBookmarkWithContentById(contentId)?.toDomain(jsonMapper)

    override suspend fun getBookmarks(): List<Bookmark> =
        database.bookmarksDao().getBookmarks().map { it.toDomain() }

    override fun getBookmarksCount(): Flow<Int> =
        database.bookmarksDao().getBookmarksCount()

    /**
     * The flow emits a new list whenever the DAO flow emits. Null rows, or rows whose conversion
     * gives null, are left out, so the list can be shorter than the DAO result.
     */
    override fun getBookmarksList(): Flow<List<IContentWithBookmark>> =
        database.bookmarksDao().getBookmarksList().map { bookmarks ->
            bookmarks.mapNotNull { it?.toDomain(jsonMapper) }
        }

    /**
     * Tags whose toData() or value is null are left out of the filter. For example, with three
     * tags of which one does not convert, two values go to the DAO, and if none convert it gets an
     * empty list.
     */
    override fun getBookmarksListBy(tags: List<TagIdentifier>): Flow<List<IContentWithBookmark>> =
        database.bookmarksDao().getBookmarksListBy(tags.mapNotNull { it.toData()?.value }).map { bookmarks ->
            bookmarks.mapNotNull { it?.toDomain(jsonMapper) }
        }

    override suspend fun getDeletedBookmarks(): List<BookmarkDeleted> =
        database.bookmarksDao().getDeletedBookmarks().map { it.toDomain() }

    override suspend fun insertBookmarks(bookmarks: List<Bookmark>) {
        database.bookmarksDao().insertBookmarks(bookmarks.map { it.toData() })
    }

    override suspend fun moveBookmarkToDeletedTable(contentId: String) {
        database.bookmarksDao().moveBookmarkToDeletedTable(contentId)
    }

    override suspend fun moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted() {
        database.bookmarksDao().moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted()
    }

    /**
     * This overload and the next differ only in the type of their second argument, a Boolean here
     * and a String there.
     */
    override suspend fun updateBookmark(contentId: String, needToBeDeleted: Boolean) {
        database.bookmarksDao().updateBookmark(contentId, needToBeDeleted)
    }

    override suspend fun updateBookmark(contentId: String, serverId: String) {
        database.bookmarksDao().updateBookmark(contentId, serverId)
    }
}
