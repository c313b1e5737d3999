/*
 * Room entity for one recognition history entry, keyed by trackingId, with image references,
 * optional identification and diagnosis results, a category and a diagnose flag. The companion
 * holds the table name used by the annotation and a hand-written CREATE TABLE string that repeats
 * the constructor's columns, so both must change together.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = HistoryRecognitionDb.TABLE_NAME
)
data class HistoryRecognitionDb(
    @PrimaryKey
    val trackingId: String,
    val serverImagePre: String,
    val serverImageRaw: String?,
    val identificationResults: String?,
    val diagnosingResults: String?,
    val category: CategoryDb,
    val diagnose: Boolean = false,
    val firstElementServerObjectId: String
) {
    companion object {
        const val TABLE_NAME = "HistoryRecognitionDb"
        /**
         * Nullable properties map to columns without NOT NULL, and the Boolean diagnose is stored
         * as INTEGER NOT NULL.
         */
        const val TABLE_QUERY_CREATED = "CREATE TABLE IF NOT EXISTS HistoryRecognitionDb " +
                "(`trackingId` TEXT NOT NULL, " +
                "`serverImagePre` TEXT NOT NULL, " +
                "`serverImageRaw` TEXT, " +
                "`identificationResults` TEXT, " +
                "`diagnosingResults` TEXT, " +
                "`category` TEXT NOT NULL, " +
                "`diagnose` INTEGER NOT NULL, " +
                "`firstElementServerObjectId` TEXT NOT NULL, " +
                "PRIMARY KEY(`trackingId`))"
    }
}
