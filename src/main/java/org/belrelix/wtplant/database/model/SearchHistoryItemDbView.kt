/*
 * Exposes SearchHistoryItemDb rows through a Room view and attaches the DynamicDataDb row whose
 * serverObjectId matches each view row. VIEW_QUERY_SELECT supplies both the annotation's query and
 * the raw CREATE VIEW statement.
 */
package org.belrelix.wtplant.database.model

import androidx.room.DatabaseView
import androidx.room.Relation

@DatabaseView(
    SearchHistoryItemDbView.VIEW_QUERY_SELECT,
    viewName = SearchHistoryItemDbView.VIEW_TABLE_NAME
)
data class SearchHistoryItemDbView(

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
        const val VIEW_TABLE_NAME = "SearchHistoryItemDbView"
        /**
         * The alias idLocal must equal the constructor parameter name, because Room maps view
         * columns to fields by name.
         */
        const val VIEW_QUERY_SELECT = "SELECT SearchHistoryItemDb.id as idLocal, serverObjectId, refCommon, imageSmall " +
                "FROM SearchHistoryItemDb"
        const val VIEW_QUERY_CREATE = "CREATE VIEW `$VIEW_TABLE_NAME` AS $VIEW_QUERY_SELECT"
    }
}
