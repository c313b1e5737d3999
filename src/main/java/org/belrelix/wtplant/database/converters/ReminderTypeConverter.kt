/*
 * Stores ReminderTypeDb as its ordinal Int and reads it back by index into the enum's entries.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import org.belrelix.wtplant.database.model.ReminderTypeDb

class ReminderTypeConverter {

    @TypeConverter
    fun fromReminderType(type: ReminderTypeDb): Int = type.ordinal

    @TypeConverter
    fun toReminderType(typeIndex: Int): ReminderTypeDb = ReminderTypeDb.entries[typeIndex]

}
