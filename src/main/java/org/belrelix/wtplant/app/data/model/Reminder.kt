/*
 * Holds one reminder's schedule for a favorite: whether it is on, its time of day, its repeat
 * interval in days and when it last fired. It is Serializable so it can be passed whole, and it
 * turns its settings into millisecond values.
 */
package org.belrelix.wtplant.app.data.model

import org.belrelix.wtplant.database.model.ReminderType
import java.io.Serializable
import java.util.Calendar

data class Reminder(
    val reminderType: ReminderType,
    val id: Long? = null,
    val favoriteId: Long = -1,
    var isEnabled: Boolean = false,
    var reminderTime: Calendar = defaultTime,
    var frequencyDays: Int = 1,
    var previousActionDays: Int = -1,
    var previousReminderMls: Long,
    var dontRememberDate: Calendar?,
    val favoriteLocalId: String? = "") : Serializable {

    /**
     * Converting to Long before multiplying keeps large day counts from overflowing Int; 3 days
     * gives 259,200,000.
     */
    val frequencyMls: Long
        get() = frequencyDays.toLong() * 86400000 // one day in milliseconds

    companion object {
        /**
         * Built once, when first used, from that day's date, and set to 9 PM (PM plus HOUR 9).
         */
        val defaultTime = Calendar.getInstance().apply {
            set(Calendar.AM_PM, Calendar.PM)
            set(Calendar.HOUR, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
    }

    /**
     * Steps back removeeDays days from now, then applies the reminder's hour and minute with zero
     * seconds; 2 at 21:30 gives two days ago at 21:30.
     */
    fun calculatePreviousReminder(removeeDays: Int): Long {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DATE, -removeeDays)
            set(Calendar.HOUR_OF_DAY, reminderTime[Calendar.HOUR_OF_DAY])

            set(Calendar.MINUTE, reminderTime[Calendar.MINUTE])
            set(Calendar.SECOND, 0)
        }
        return calendar.timeInMillis
    }
}
