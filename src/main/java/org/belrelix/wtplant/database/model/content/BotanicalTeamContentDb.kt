/*
 * Room entity storing text per contentId and ref pair, so one contentId can hold many refs but
 * each ref only once.
 */
package org.belrelix.wtplant.database.model.content

import androidx.room.Entity

@Entity(
    tableName = BotanicalTeamContentDb.TABLE_NAME,
    primaryKeys = ["contentId", "ref"],
)
data class BotanicalTeamContentDb(
    val contentId: String,
    val ref: String,
    val dataContent: String,
) {
    companion object {
        const val TABLE_NAME = "BotanicalTeamContentDb"

        /**
         * Repeats the composite primary key from the annotation.
         */
        internal const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `dataContent` TEXT NOT NULL, PRIMARY KEY(`contentId`, `ref`))"
    }
}
