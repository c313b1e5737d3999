/*
 * Keeps bookmarks in tbl_bookmarks and the id, content_id and server_id of removed ones in
 * tbl_bookmarks_deleted. A bookmark is either named by content id or flagged through
 * deleted_on_backend. It is then moved by copying it into tbl_bookmarks_deleted before deleting it
 * from tbl_bookmarks, with both steps in one transaction. Entries in tbl_bookmarks_deleted are
 * cleared by server id or all together. List reads join tbl_content, so a bookmark appears only
 * while its content row exists.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.content.BookmarkDb
import org.belrelix.wtplant.database.model.content.BookmarkDeletedDb
import org.belrelix.wtplant.database.model.content.BookmarkWithContentItemDbView

@Dao
abstract class BookmarksDao {

    /**
     * The copy must run before the delete, because deleting first would leave no row for the
     * INSERT ... SELECT to copy. The transaction makes both steps apply together or not at all.
     */
    @Transaction
    open suspend fun moveBookmarkToDeletedTable(contentId: String) {
        insertToDeletedBookmarkById(contentId)
        deleteBookmarkById(contentId)
    }

    /**
     * Uses the same copy-then-delete order for every row whose deleted_on_backend is 1, for
     * example a row set by updateBookmark(contentId, true), since Room stores true as 1.
     */
    @Transaction
    open suspend fun moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted() {
        insertToDeletedBookmarksIfBookmarkMarkedToBeDeleted()
        deleteMarkedToDeleteBookmarks()
    }

    /**
     * Both deletes commit together, so one table is never emptied without the other.
     */
    @Transaction
    open suspend fun deleteAllBookmarksTables() {
        deleteAllBookmarks()
        deleteAllDeletedBookmarks()
    }

    @Query("SELECT * FROM tbl_bookmarks WHERE content_id == :contentId")
    abstract suspend fun getBookmarkById(contentId: String): BookmarkDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun addBookmarkRow(bookmarkDb: BookmarkDb)

    /**
     * The WHERE on tbl_content.id makes the LEFT JOIN act as an inner match, so a bookmark whose
     * content_id has no tbl_content row is dropped. The bookmark_id alias keeps the bookmark's id
     * apart from the content's id. Room re-emits the list when either table changes.
     */
    @Transaction
    @Query("SELECT *, tbl_bookmarks.id AS bookmark_id FROM tbl_bookmarks LEFT JOIN tbl_content ON tbl_bookmarks.content_id = tbl_content.id WHERE tbl_content.id IS NOT NULL")
    abstract fun getBookmarksList(): Flow<List<BookmarkWithContentItemDbView?>>

    @Transaction
    @Query("SELECT *, tbl_bookmarks.id AS bookmark_id FROM tbl_bookmarks LEFT JOIN tbl_content ON tbl_bookmarks.content_id = tbl_content.id WHERE tbl_content.id IS NOT NULL AND tbl_content.tag IN (:tags)")
    abstract fun getBookmarksListBy(tags: List<String>): Flow<List<BookmarkWithContentItemDbView?>>

    /**
     * Counts every tbl_bookmarks row, including rows with no matching content and rows flagged
     * deleted_on_backend, so it can exceed the size of getBookmarksList.
     */
    @Query("SELECT count(*) FROM tbl_bookmarks")
    abstract fun getBookmarksCount(): Flow<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertBookmarks(data: List<BookmarkDb>)

    /**
     * Returns every entry in tbl_bookmarks_deleted.
     */
    @Query(
        "SELECT *, tbl_bookmarks_deleted.id AS bookmark_id " +
            "FROM tbl_bookmarks_deleted"
    )
    abstract suspend fun getDeletedBookmarks(): List<BookmarkDeletedDb>

    /**
     * There is no column list, so the three selected values fill tbl_bookmarks_deleted's columns
     * by position, and the order id, content_id, server_id must match that table's column order.
     */
    @Query(
        "INSERT INTO tbl_bookmarks_deleted " +
            "SELECT id, content_id, server_id FROM tbl_bookmarks WHERE content_id = :contentId"
    )
    abstract suspend fun insertToDeletedBookmarkById(contentId: String)

    @Query(
        "INSERT INTO tbl_bookmarks_deleted " +
            "SELECT id, content_id, server_id FROM tbl_bookmarks WHERE deleted_on_backend = 1"
    )
    abstract suspend fun insertToDeletedBookmarksIfBookmarkMarkedToBeDeleted()

    @Query("DELETE FROM tbl_bookmarks WHERE deleted_on_backend = 1")
    abstract suspend fun deleteMarkedToDeleteBookmarks()

    @Query("DELETE FROM tbl_bookmarks WHERE content_id IN (:contentIds)")
    abstract suspend fun deleteBookmarksByContentIds(contentIds: List<String>)

    @Query("DELETE FROM tbl_bookmarks WHERE content_id == :contentId")
    abstract suspend fun deleteBookmarkById(contentId: String)

    @Query("DELETE FROM tbl_bookmarks_deleted WHERE server_id == :serverId")
    abstract suspend fun deleteDeletedBookmarkByServerId(serverId: String)

    @Query("DELETE FROM tbl_bookmarks")
    abstract suspend fun deleteAllBookmarks()

    @Query("DELETE FROM tbl_bookmarks_deleted")
    abstract suspend fun deleteAllDeletedBookmarks()

    @Transaction
    @Query("SELECT *, tbl_bookmarks.id AS bookmark_id FROM tbl_bookmarks LEFT JOIN tbl_content ON tbl_bookmarks.content_id = tbl_content.id WHERE tbl_content.id IS NOT NULL AND tbl_content.id = :contentId")
    abstract suspend fun getBookmarkWithContentById(contentId: String): BookmarkWithContentItemDbView?


    @Query("UPDATE tbl_bookmarks SET deleted_on_backend = :needToBeDeleted WHERE content_id == :contentId")
    abstract suspend fun updateBookmark(
        contentId: String,
        needToBeDeleted: Boolean
    )

    @Query("UPDATE tbl_bookmarks SET server_id = :serverId WHERE content_id == :contentId")
    abstract suspend fun updateBookmark(
        contentId: String,
        serverId: String
    )

    @Query("SELECT * FROM tbl_bookmarks")
    abstract suspend fun getBookmarks(): List<BookmarkDb>
}
