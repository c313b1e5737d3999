/*
 * Counts the days since a reminder time, returning zero when that time falls today or on a later
 * calendar day than now.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import org.belrelix.wtplant.app.utils.daysBetween
import org.belrelix.wtplant.app.utils.isToday
import java.util.Calendar

class CalculateReminderPreviousActionDaysUseCase : ICalculateReminderPreviousActionDaysUseCase {

    fun now(): Calendar = Calendar.getInstance()

    /**
     * Compares calendar days, not times: true for a later year, or for a larger day of year in the
     * same year.
     */
    private fun isDayLaterThan(day: Calendar, earlierDay: Calendar): Boolean {
        val dayOfYear = day.get(Calendar.DAY_OF_YEAR)
        return (dayOfYear > earlierDay.get(Calendar.DAY_OF_YEAR)
                && day.get(Calendar.YEAR) == earlierDay.get(Calendar.YEAR))
                || day.get(Calendar.YEAR) > earlierDay.get(Calendar.YEAR)
    }

    override operator fun invoke(prevTime: Calendar): Int {
        val now = now()
        return if (!prevTime.isToday() && !isDayLaterThan(prevTime, now)) {
            now.daysBetween(prevTime)
        } else {
            0
        }
    }
}
