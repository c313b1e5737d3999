/*
 * Describes one journal record of a given type and timestamp, tied to a favorite, with nullable
 * fields for notes, photos, diagnosis, reminders and watering.
 */
package org.belrelix.wtplant.database.model

import java.util.Calendar

data class JournalRecordDb(
    var id: Long = 0,
    val recordType: JournalRecordTypeDb,
    val timestamp: Calendar,
    val snoozeTime: Calendar?,
    val noteText: String?,
    val photoImageId: Long?,
    val photoUrl: String?,
    val favoriteId: Long,
    val favoriteLocalId: String?,
    val diagnoseStatus: DiagnoseStatus?,
    val serverId: String?,
    val potMeterVolume: Float?,
    val specialDesc: ReminderSpecialDescDb?,
    val customDesc: String?,
    val reminderServerId: String?,
    val wateringRepeatIntervalInMs: Long?,
    val waterAmount: Int?,
    val wasSetWaterAmount: Boolean?
) {
    companion object {
        const val TABLE_NAME = "JournalRecordDb"
    }
}
