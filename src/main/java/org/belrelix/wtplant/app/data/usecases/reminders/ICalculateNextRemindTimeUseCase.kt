package org.belrelix.wtplant.app.data.usecases.reminders

/**
 * The next moment a periodic reminder fires, from its time (prevTime, ms), its period in days and
 * the days since the action was last done.
 */
interface ICalculateNextRemindTimeUseCase {
    operator fun invoke(
        prevTime: Long,
        interval: Int,
        previousActionDays: Int,
        previousReminderDone: Boolean,
        considerFutureReminderAdding: Boolean
    ): Long
}
