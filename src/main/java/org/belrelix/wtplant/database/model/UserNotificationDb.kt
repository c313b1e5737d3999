/*
 * Room entity for user notifications with an auto-incremented id, a type enum, a deletion flag and
 * optional content text.
 */
package org.belrelix.wtplant.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = UserNotificationDb.TABLE_NAME
)
data class UserNotificationDb(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val updateDate: Long,
    val type: UserNotificationTypeDb,
    val isDeleted: Boolean,
    val contentData: String?
) {
    companion object {
        const val TABLE_NAME = "UserNotificationDb"
        /**
         * Hand-written DDL for the same columns, storing type as TEXT and isDeleted as INTEGER; it
         * must match the fields, and IF NOT EXISTS makes rerunning it harmless.
         */
        const val TABLE_QUERY_CREATED = "CREATE TABLE IF NOT EXISTS $TABLE_NAME (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `contentData` TEXT)"
    }
}
