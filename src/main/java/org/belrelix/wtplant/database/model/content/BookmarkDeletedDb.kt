/*
 * Room entity recording serverId and contentId pairs, keyed by a generated id, so the same pair
 * can be stored more than once.
 */
package org.belrelix.wtplant.database.model.content

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = BookmarkDeletedDb.TABLE_NAME
)
data class BookmarkDeletedDb(
    @PrimaryKey(true)
    var id: Long = 0L,
    val serverId: String,
    val contentId: String,
) {
    companion object {
        const val TABLE_NAME = "BookmarkDeletedDb"

        /**
         * The default id of 0 lets SQLite assign the next AUTOINCREMENT value on insert.
         */
        internal const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS ${TABLE_NAME} (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT NOT NULL, `contentId` TEXT NOT NULL )"
    }
}
