/*
 * Mirrors the search history view for the top-history table by selecting each row with id renamed
 * to idLocal. Room fills dynamicDataDb with a DynamicDataDb row that shares its serverObjectId, or
 * null when none exists.
 */
package org.belrelix.wtplant.database.model

import androidx.room.DatabaseView
import androidx.room.Relation

@DatabaseView(
    SearchTopHistoryItemDbView.VIEW_QUERY_SELECT,
    viewName = SearchTopHistoryItemDbView.VIEW_TABLE_NAME
)
data class SearchTopHistoryItemDbView(

    val idLocal: Long,

    val serverObjectId: String,
    val refCommon: String?,
    val imageSmall: String?,

    @Relation(
        parentColumn = "serverObjectId",
        entityColumn = "serverObjectId",
        entity = DynamicDataDb::class
    )
    val dynamicDataDb: DynamicDataDb?,

    ) {
    companion object {
        const val VIEW_TABLE_NAME = "SearchTopHistoryItemDbView"
        const val VIEW_QUERY_SELECT = "SELECT SearchTopHistoryItemDb.id as idLocal, serverObjectId, refCommon, imageSmall " +
                "FROM SearchTopHistoryItemDb"
        const val VIEW_QUERY_CREATE = "CREATE VIEW `$VIEW_TABLE_NAME` AS $VIEW_QUERY_SELECT"
    }
}
