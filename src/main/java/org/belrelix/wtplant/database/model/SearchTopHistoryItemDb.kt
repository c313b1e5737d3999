package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SearchTopHistoryItemDb.TABLE_NAME)
data class SearchTopHistoryItemDb(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val serverObjectId: String,
    val refCommon: String?,
    val imageSmall: String?
) {
    companion object {
        const val TABLE_NAME = "SearchTopHistoryItemDb"

        /**
         * IF NOT EXISTS makes this raw statement a no-op when the table already exists.
         */
        const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS `$TABLE_NAME` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serverObjectId` TEXT NOT NULL, " +
                    "`refCommon` TEXT, " +
                    "`imageSmall` TEXT)"
    }
}
