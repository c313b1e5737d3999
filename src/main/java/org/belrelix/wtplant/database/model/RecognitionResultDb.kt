/*
 * Room entity for one recognition result, tying a tracking id to server image and object ids with
 * an optional image and two optional refs; the companion keeps the table name and a hand-written
 * CREATE statement.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RecognitionResultDb.TABLE_NAME)
data class RecognitionResultDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val trackingId: String,
    val serverImageId: String,
    val serverObjectId: String,
    val image: String?,
    val ref: String?,
    val ref2: String?,
) {
    companion object {
        const val TABLE_NAME = "RecognitionResultDb"
        /**
         * Column names, types and NOT NULL flags match the entity fields, so both must change
         * together or Room's schema check rejects the table; IF NOT EXISTS makes repeating it
         * harmless.
         */
        const val TABLE_QUERY_CREATED = "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`trackingId` TEXT NOT NULL, " +
                "`serverImageId` TEXT NOT NULL, " +
                "`serverObjectId` TEXT NOT NULL, " +
                "`image` TEXT, " +
                "`ref` TEXT, " +
                "`ref2` TEXT)"
    }
}
