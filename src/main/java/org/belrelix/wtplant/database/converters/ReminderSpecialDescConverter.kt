package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.ReminderSpecialDescDb

/**
 * Stores the value string; an unknown string reads back as null.
 */
class ReminderSpecialDescConverter {
    @TypeConverter
    fun fromReminderSpecialDesc(desc: ReminderSpecialDescDb?): String? = desc?.value

    @TypeConverter
    fun toReminderSpecialDesc(value: String?): ReminderSpecialDescDb? =
        value?.let { ReminderSpecialDescDb.entries.find { desc -> desc.value == it } }
}
