/*
 * Stores a Calendar for Room as epoch milliseconds and rebuilds it in the default time zone, so
 * only the instant survives; null stays null.
 */
package org.belrelix.wtplant.database.converters

import androidx.room.TypeConverter
import java.util.Calendar

class NullableCalendarConverter {
    @TypeConverter
    fun fromCalendar(calendar: Calendar?): Long? {
        return calendar?.timeInMillis
    }

    @TypeConverter
    fun toCalendar(timestamp: Long?): Calendar? {
        return if (timestamp != null) {
            Calendar.getInstance().also {
                it.timeInMillis = timestamp
            }
        } else {
            null
        }
    }
}
