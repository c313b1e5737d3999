/*
 * Declares a suspending generic call over enabled reminders and a start-to-end Calendar range. It
 * returns reminders of the same type and builds a T with a new time through the caller's makeCopy.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import java.util.Calendar
import org.belrelix.wtplant.app.data.model.reminder.ITypedPlantReminder

interface ICalculateRemindersInVacationPeriodUseCase {
    suspend operator fun <T : ITypedPlantReminder> invoke(
        enabledReminders: List<T>,
        start: Calendar,
        end: Calendar,
        makeCopy: (reminder: T, newTime: Calendar) -> T
    ): List<T>
}
