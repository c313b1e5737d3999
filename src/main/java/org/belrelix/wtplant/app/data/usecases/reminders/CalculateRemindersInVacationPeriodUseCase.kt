/*
 * Expands enabled reminders into the occurrences that fall inside a date range. Once reminders are
 * kept unchanged when they lie inside [start, end). Each repeating reminder yields one copy per
 * interval step in range, built through the caller's copy function so that any reminder type T
 * works.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import org.belrelix.wtplant.app.data.model.reminder.ITypedPlantReminder
import org.belrelix.wtplant.app.utils.toCalendarMillis
import java.util.Calendar
import kotlin.math.ceil

class CalculateRemindersInVacationPeriodUseCase : ICalculateRemindersInVacationPeriodUseCase {

    private fun canAddOnceReminder(
        reminder: ITypedPlantReminder,
        fromDate: Calendar,
        toDate: Calendar
    ): Boolean {
        val remindDate = reminder.remindTime
        return remindDate >= fromDate && remindDate < toDate
    }

    private fun <T : ITypedPlantReminder> getRemindersInPeriod(
        reminder: T,
        fromDate: Calendar,
        toDate: Calendar,
        copy: (T, Calendar) -> T,
    ): List<T> {
        if (reminder.remindTime > toDate) return emptyList()
        return mutableListOf<T>().apply {
            // The first step index is the ceiling of the gap to fromDate over the interval, and
            // the last is the floor of the span to toDate; both ends are inclusive. With a 3-day
            // interval, a start on day 0 and a range of days 4 to 10, the steps run 2..3, giving
            // days 6 and 9.
            val iterator = if (reminder.remindTime < fromDate) {
                val interval = (fromDate.timeInMillis - reminder.remindTime.timeInMillis).toDouble()
                ceil(interval / reminder.repeatIntervalInMls.toDouble()).toLong()
            } else {
                0L
            }
            val toIterations = (toDate.timeInMillis - reminder.remindTime.timeInMillis) / reminder.repeatIntervalInMls

            for (i in iterator..toIterations) {
                val newReminder =
                    reminder.remindTime.timeInMillis + reminder.repeatIntervalInMls * i
                val newCalendar = newReminder.toCalendarMillis()
                add(copy(reminder, newCalendar))
            }
        }
    }

    override suspend operator fun <T : ITypedPlantReminder> invoke(
        enabledReminders: List<T>,
        start: Calendar,
        end: Calendar,
        makeCopy: (T, Calendar) -> T,
    ): List<T> {
        return mutableListOf<T>().apply {
            enabledReminders.forEach {
                // A once reminder is added unchanged when it falls inside [start, end). Every
                // repeating reminder goes through getRemindersInPeriod.
                if (it.isOnce) { if (canAddOnceReminder(it, start, end)) add(it) }
                else addAll(getRemindersInPeriod(it, start, end, makeCopy))
            }
        }
    }
}
