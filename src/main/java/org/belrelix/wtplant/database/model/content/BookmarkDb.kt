/*
 * Room entity keeping at most one bookmark per contentId, with its type, an optional server id and
 * tag, a creation time and a deletion flag that defaults to false.
 */
package org.belrelix.wtplant.database.model.content

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(
    tableName = BookmarkDb.TABLE_NAME,
)
data class BookmarkDb(
    @PrimaryKey
    val contentId: String,
    val contentType: ContentTypeDb,
    val serverId: String?,
    val tagIdentifier: TagIdentifierDb?,
    val dateCreated: Calendar,
    val needToBeDeleted: Boolean = false
) {
    companion object {
        const val TABLE_NAME = "BookmarkDb"

        /**
         * The column types must line up with the entity, so Room needs converters storing
         * ContentTypeDb and TagIdentifierDb as TEXT and Calendar as INTEGER.
         */
        internal const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS ${TABLE_NAME} (`contentId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `serverId` TEXT, `tagIdentifier` TEXT, `dateCreated` INTEGER NOT NULL, `needToBeDeleted` INTEGER NOT NULL, PRIMARY KEY(`contentId`))"
    }
}
