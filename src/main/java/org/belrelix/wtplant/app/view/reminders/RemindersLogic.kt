/*
 * Computes when a reminder should next fire and how many calendar days have passed since its last
 * action. The next-date path uses only the hour and minute of the reminder time and tries three
 * rules in order: a set don't-remind date, then the days still left in the frequency, then today
 * or tomorrow. calculatePrevActionDays produces the previousActionDays value that
 * calculateNextDate subtracts from the frequency. All results use the default Calendar and the
 * current clock.
 */
package org.belrelix.wtplant.app.view.reminders

import java.util.Calendar

import org.belrelix.wtplant.app.data.model.Reminder

object RemindersLogic {

    fun calculateNextDate(reminder: Reminder): Long {
        return calculateNextDate(reminder.reminderTime, reminder.frequencyDays, reminder.previousActionDays)
    }

    fun calculateNextDate(reminder: Reminder, dontRememberDate: Calendar?): Long {
        return calculateNextDate(
            reminder.reminderTime,
            reminder.frequencyDays,
            reminder.previousActionDays,
            dontRememberDate
        )
    }

    /**
     * For example, with frequency 3 and 1 day since the last action, it returns 2 days from now at
     * the reminder's hour and minute.
     */
    fun calculateNextDate(
        reminderTime: Calendar,
        frequencyDays: Int,
        previousActionDays: Int,
        dontRememberDate: Calendar? = null
    ): Long {
        val hours = reminderTime.get(Calendar.HOUR_OF_DAY)
        val minutes = reminderTime.get(Calendar.MINUTE)
        return when {
            // A Calendar at epoch 0 is treated as no date. Otherwise the passed Calendar is
            // changed in place, keeping its date and its milliseconds.
            dontRememberDate != null && dontRememberDate.timeInMillis != 0L -> {
                dontRememberDate.apply {
                    set(Calendar.HOUR_OF_DAY, hours)
                    set(Calendar.MINUTE, minutes)
                    set(Calendar.SECOND, 0)
                }.timeInMillis
            }
            frequencyDays > previousActionDays -> {
                addDaysAtExactTime(frequencyDays - previousActionDays, hours, minutes)
            }
            else -> {
                // The frequency has been reached or passed, so the reminder is due today if its
                // minute is still ahead. If the minute equals the current minute it counts as
                // passed, so 09:30 checked at 09:30 goes to tomorrow.
                Calendar.getInstance().run {
                    if (hours > get(Calendar.HOUR_OF_DAY) || (hours == get(Calendar.HOUR_OF_DAY) && minutes > get(Calendar.MINUTE))) {
                        set(Calendar.HOUR_OF_DAY, hours)
                        set(Calendar.MINUTE, minutes)
                        set(Calendar.SECOND, 0)
                        timeInMillis
                    } else {
                        addDaysAtExactTime(1, hours, minutes)
                    }
                }
            }
        }
    }

    /**
     * Returns 365 or 366. Setting day 1 before the year keeps a current day 366 from rolling into
     * the next year.
     */
    private fun daysInYear(year: Int): Int {
        return Calendar.getInstance().apply {
            set(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.YEAR, year)
        }.getActualMaximum(Calendar.DAY_OF_YEAR)
    }

    /**
     * The current seconds are zeroed, but the current milliseconds are kept.
     */
    private fun addDaysAtExactTime(addDays: Int, hours: Int, minutes: Int): Long {
        return Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, addDays)
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, 0)
        }.timeInMillis
    }

    /**
     * Counts calendar days, not 24-hour spans, so yesterday at 23:59 gives 1 at 00:01. A date in a
     * later year gives 0.
     */
    fun calculatePrevActionDays(prevTime: Calendar): Int {
        return when {
            prevTime.isToday() -> 0
            else -> {
                val now = Calendar.getInstance()
                val prevYear = prevTime.get(Calendar.YEAR)
                val currentYear = now.get(Calendar.YEAR)
                when {
                    // A later date in the same year gives a negative result.
                    prevYear == currentYear -> now.get(Calendar.DAY_OF_YEAR) - prevTime.get(Calendar.DAY_OF_YEAR)
                    prevYear < currentYear -> {
                        // Days left in the previous action's year, plus the full years in between,
                        // plus days elapsed this year. Example: Dec 30 of last year is day 364 of a
                        // 365-day year, and today is Jan 2, so 365 - 364 + 2 = 3.
                        Calendar.getInstance().apply {
                            set(Calendar.YEAR, prevYear + 1)
                            set(Calendar.DAY_OF_YEAR, 1)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                            // Stepping back 1 ms from Jan 1 of the next year lands on Dec 31 of
                            // prevYear, whose day number equals that year's length.
                            add(Calendar.MILLISECOND, -1)
                        }.get(Calendar.DAY_OF_YEAR) - prevTime.get(Calendar.DAY_OF_YEAR) + now.get(Calendar.DAY_OF_YEAR) +
                            (prevYear + 1 until currentYear).sumOf { year -> daysInYear(year) }
                    }
                    else -> 0
                }
            }
        }
    }
}
