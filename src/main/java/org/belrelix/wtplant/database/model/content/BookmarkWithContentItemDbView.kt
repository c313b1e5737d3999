package org.belrelix.wtplant.database.model.content

import androidx.room.DatabaseView
import androidx.room.Embedded
import androidx.room.Relation

@ExperimentalContentItemAPI
@DatabaseView(
    viewName = BookmarkWithContentItemDbView.VIEW_TABLE_NAME,
    value = BookmarkWithContentItemDbView.VIEW_QUERY_SELECT,
)
data class BookmarkWithContentItemDbView(
    @Embedded
    val bookmarkDb: BookmarkDb,
    @Relation(
        parentColumn = "contentId",
        entityColumn = "contentId",
        entity = ContentItemDb::class,
    )
    val contentItemDb: ContentItemDb?
){
    companion object {
        const val VIEW_TABLE_NAME = "BookmarkWithContentItemDbView"
        /**
         * Selects every BookmarkDb column to fill the embedded bookmark; the content item is
         * matched by contentId to ContentItemDb.contentId, and is null without a match.
         */
        const val VIEW_QUERY_SELECT = "SELECT contentId, contentType, serverId, tagIdentifier, dateCreated, needToBeDeleted FROM BookmarkDb"
        const val VIEW_QUERY_CREATE = "CREATE VIEW `$VIEW_TABLE_NAME` AS $VIEW_QUERY_SELECT"
    }
}
