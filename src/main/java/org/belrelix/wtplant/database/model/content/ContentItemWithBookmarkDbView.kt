/*
 * Room view of every content item together with its bookmark. The view selects only ContentItemDb
 * columns, and Room loads the matching BookmarkDb row through the @Relation on contentId.
 */
package org.belrelix.wtplant.database.model.content

import androidx.room.DatabaseView
import androidx.room.Embedded
import androidx.room.Relation

@DatabaseView(
    viewName = ContentItemWithBookmarkDbView.VIEW_TABLE_NAME,
    value = ContentItemWithBookmarkDbView.VIEW_QUERY_SELECT,
)
/**
 * bookmarkDb is null when no bookmark has this contentId.
 */
data class ContentItemWithBookmarkDbView(
    @Embedded
    val contentItemDb: ContentItemDb,
    @Relation(
        parentColumn = "contentId",
        entityColumn = "contentId",
        entity = BookmarkDb::class,
    )
    val bookmarkDb: BookmarkDb?
) {
    companion object {
        const val VIEW_TABLE_NAME = "ContentItemWithBookmarkDbView"

        /**
         * Every ContentItemDb column; the bookmark is matched by contentId and is null without a
         * match.
         */
        const val VIEW_QUERY_SELECT = "SELECT contentId, ref, lang, contentType, date, tagIdentifier, dataContent, dateUpdate, isRead FROM ContentItemDb"
        /**
         * Expands to CREATE VIEW `ContentItemWithBookmarkDbView` AS followed by the SELECT above.
         */
        const val VIEW_QUERY_CREATE = "CREATE VIEW `$VIEW_TABLE_NAME` AS $VIEW_QUERY_SELECT"
    }
}
