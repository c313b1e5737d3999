package org.belrelix.wtplant.app.data.usecases.reminders

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.utils.mlsToDays
import org.belrelix.wtplant.app.utils.toCalendarMillis

class CalculateDoneReminderUseCase(
    private val calculateNextRemindTimeUseCase: ICalculateNextRemindTimeUseCase,
    private val calculateReminderPreviousActionDaysUseCase: ICalculateReminderPreviousActionDaysUseCase
) : ICalculateDoneReminderUseCase {

    override operator fun invoke(reminder: PlantReminder): PlantReminder {
        val previousActionDays = calculateReminderPreviousActionDaysUseCase(reminder.remindTime)
        val interval = reminder.repeatIntervalInMls.mlsToDays()
        // previousReminderDone is false, and the days already missed since remindTime are passed
        // in.
        val nextRemindTime = calculateNextRemindTimeUseCase(
            prevTime = reminder.remindTime.timeInMillis,
            interval = interval,
            previousActionDays = previousActionDays,
            previousReminderDone = false,
            considerFutureReminderAdding = false
        ).toCalendarMillis()

        // Start of the period that ends at nextRemindTime. For example, with a 3-day interval and
        // the next time on day 10, this is day 7. previousRemindTime takes the later of this and the
        // old remindTime.
        val prevRemindTime = (nextRemindTime.timeInMillis - reminder.repeatIntervalInMls).toCalendarMillis()
        // dontRememberDate is cleared, so the done reminder carries no postponement.
        return reminder.copy(
            remindTime = nextRemindTime,
            previousRemindTime = if (prevRemindTime > reminder.remindTime) prevRemindTime else reminder.remindTime,
            dontRememberDate = null
        )
    }
}
