/*
 * Works out when a reminder next fires and how many calendar days have passed since its last
 * action, using the default Calendar and the current clock. calculateNextDate keeps only the hour
 * and minute of the reminder time. A non-null dontRememberDate wins outright; otherwise the
 * frequency minus the elapsed days gives the offset from today. The Reminder overloads pass a
 * Reminder's fields to the core overload, and calculatePrevActionDays supplies the elapsed-days
 * input.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders

import java.util.Calendar

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.Reminder

object RemindersLogic {

    /**
     * Moves the current moment forward by addDays, then sets the clock to hours:minutes with zero
     * seconds; milliseconds keep their current value.
     */
    private fun addDaysAtExactTime(addDays: Int, hours: Int, minutes: Int): Long {
        val newCalendar = Calendar.getInstance()
        newCalendar.add(Calendar.DATE, addDays)
        newCalendar[Calendar.HOUR_OF_DAY] = hours
        newCalendar[Calendar.MINUTE] = minutes
        newCalendar[Calendar.SECOND] = 0
        return newCalendar.timeInMillis
    }

    fun calculateNextDate(reminderTime: Calendar, frequencyDays: Int, previousActionDays: Int, dontRememberDate: Calendar?  = null): Long {
        val hours = reminderTime[Calendar.HOUR_OF_DAY]
        val minutes = reminderTime[Calendar.MINUTE]

        // A non-null dontRememberDate is changed in place to the reminder's hour and minute and
        // returned at once, so the frequency is ignored.
        dontRememberDate?.apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
            return timeInMillis
        }

        // Covers a reminder that is due or overdue: it fires today if the reminder time is still
        // ahead, otherwise tomorrow. Example: frequency 3, 5 days elapsed, reminder 09:00, now
        // 10:30 gives tomorrow at 09:00.
        if (frequencyDays <= previousActionDays) {
            val today = Calendar.getInstance()
            return if (hours > today[Calendar.HOUR_OF_DAY] || hours == today[Calendar.HOUR_OF_DAY] && minutes > today[Calendar.MINUTE]) {
                today[Calendar.HOUR_OF_DAY] = hours
                today[Calendar.MINUTE] = minutes
                today[Calendar.SECOND] = 0
                today.timeInMillis
            } else {
                addDaysAtExactTime(1, hours, minutes)
            }
        }
        // Otherwise waits the remaining days: frequency 7 with 2 days elapsed fires 5 days from
        // today at the reminder time.
        return addDaysAtExactTime(frequencyDays - previousActionDays, hours, minutes)
    }

    fun calculateNextDate(reminder: Reminder): Long =
        calculateNextDate(reminder.reminderTime, reminder.frequencyDays, reminder.previousActionDays)

    fun calculateNextDate(reminder: Reminder, dontRememberDate: Calendar?): Long =
        calculateNextDate(reminder.reminderTime, reminder.frequencyDays, reminder.previousActionDays, dontRememberDate)

    /**
     * Counts calendar days between prevTime and now by day-of-year, ignoring the time of day; the
     * same day returns 0.
     */
    fun calculatePrevActionDays(prevTime: Calendar): Int {
        if (prevTime.isToday()) return 0
        val nextTime = Calendar.getInstance()
        // This difference is negative when prevTime falls in an earlier year than now.
        val diffYear = prevTime[Calendar.YEAR] - nextTime[Calendar.YEAR]
        return when {
            diffYear == 0 -> {
                nextTime[Calendar.DAY_OF_YEAR] - prevTime[Calendar.DAY_OF_YEAR]
            }
            diffYear < 0 -> {
                // Steps back one millisecond from midnight on day 1 of the current year to reach
                // the last day of the previous year, whose day-of-year is that year's length.
                // Example: prevTime on day 360 of a 365-day year and now on day 3 gives 5 + 3 = 8.
                val endOfPrevDay = Calendar.getInstance()
                endOfPrevDay[Calendar.YEAR] = nextTime[Calendar.YEAR]
                endOfPrevDay[Calendar.DAY_OF_YEAR] = 1
                endOfPrevDay[Calendar.HOUR_OF_DAY] = 0
                endOfPrevDay[Calendar.MINUTE] = 0
                endOfPrevDay[Calendar.SECOND] = 0
                endOfPrevDay[Calendar.MILLISECOND] = 0
                endOfPrevDay.add(Calendar.MILLISECOND, -1)
                val remainingDaysPrevYear = endOfPrevDay[Calendar.DAY_OF_YEAR] - prevTime[Calendar.DAY_OF_YEAR]
                remainingDaysPrevYear + nextTime[Calendar.DAY_OF_YEAR]
            }
            else -> {
                // A prevTime in a later year than now throws a plain Exception.
                throw Exception("Previous date can't be later than the next date")
            }
        }
    }
}
