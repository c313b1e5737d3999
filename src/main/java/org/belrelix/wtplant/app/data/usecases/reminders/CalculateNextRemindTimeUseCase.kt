package org.belrelix.wtplant.app.data.usecases.reminders

import java.util.Calendar
import org.belrelix.wtplant.app.utils.toCalendarMillis

class CalculateNextRemindTimeUseCase : ICalculateNextRemindTimeUseCase {

    fun now(): Calendar = Calendar.getInstance()

    /**
     * The reminder fires at prevTime's time of day, interval days after the last action, that is
     * interval - previousActionDays days from today. When that day has passed, or when
     * previousReminderDone says the last action is not to be counted (the user does not remember
     * it), it fires at the first such time from now: today if still ahead, else tomorrow. A
     * reminder being added (considerFutureReminderAdding) for a later moment starts at that moment.
     */
    override operator fun invoke(
        prevTime: Long,
        interval: Int,
        previousActionDays: Int,
        previousReminderDone: Boolean,
        considerFutureReminderAdding: Boolean
    ): Long {
        val now = now()
        if (considerFutureReminderAdding && prevTime > now.timeInMillis) return prevTime

        val reminderTime = prevTime.toCalendarMillis()
        val daysLeft = if (previousReminderDone) 0 else interval - previousActionDays
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, reminderTime[Calendar.HOUR_OF_DAY])
            set(Calendar.MINUTE, reminderTime[Calendar.MINUTE])
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (daysLeft > 0) {
            next.add(Calendar.DAY_OF_YEAR, daysLeft)
        } else if (!next.after(now)) {
            next.add(Calendar.DAY_OF_YEAR, 1)
        }
        return next.timeInMillis
    }
}
