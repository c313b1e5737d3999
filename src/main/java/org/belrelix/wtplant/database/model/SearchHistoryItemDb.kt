package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SearchHistoryItemDb.TABLE_NAME)
data class SearchHistoryItemDb(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val serverObjectId: String,
    val refCommon: String?,
    val imageSmall: String?,
    val loadTimeStamp: Long

) {
    companion object {
        const val TABLE_NAME = "SearchHistoryItemDb"

        /**
         * This raw CREATE TABLE text sits beside the entity, and IF NOT EXISTS makes it a no-op
         * when the table already exists.
         */
        const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS `$TABLE_NAME` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serverObjectId` TEXT NOT NULL, " +
                    "`refCommon` TEXT, " +
                    "`imageSmall` TEXT)"
    }
}
