/*
 * Room entity for one row of the PlantReminder table, holding when a reminder fires, when it last
 * fired, its repeat interval in milliseconds and period type, its kind and description, and links
 * to a favorite by numeric id, local id and server id.
 */
package org.belrelix.wtplant.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = PlantReminderDb.TABLE_NAME)
data class PlantReminderDb(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var remindTime: Calendar,
    var reminderType: ReminderTypeDb,
    var specialDesc: ReminderSpecialDescDb?,
    var customDesc: String?,

    val favoriteId: Long,
    val isEnabled: Boolean,

    @ColumnInfo(defaultValue = "0")
    val isDeleted: Boolean,

    val repeatIntervalInMls: Long,
    val periodType: ReminderPeriodTypeDb?,

    val previousRemindTime: Calendar,
    val dontRememberDate: DontRememberDate?,

    @ColumnInfo(defaultValue = "NULL")
    val favoriteLocalId: String?,
    @ColumnInfo(defaultValue = "NULL")
    val serverId: String?,
) {
    /**
     * Wrapping the nullable date lets the field be absent or hold a null date.
     */
    data class DontRememberDate(val date: Calendar?)

    companion object {
        const val TABLE_NAME = "PlantReminder"
    }
}
