/*
 * Stores a Calendar as epoch milliseconds; a null Calendar becomes 0, so reads never yield null.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import java.util.Calendar

class ReminderCalendarConverter {

    @TypeConverter
    fun fromCalendar(calendar: Calendar?): Long = calendar?.timeInMillis ?: 0

    @TypeConverter
    fun toCalendar(timestamp: Long): Calendar = Calendar.getInstance().apply { timeInMillis = timestamp }

}
