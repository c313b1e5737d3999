/*
 * Declares the reminder contract: suspending calls that change reminders, a flow of today's count,
 * and plain date calculations that return Long values from calendar or millisecond inputs.
 */
package org.belrelix.wtplant.app.data.interactors.reminders

import java.util.Calendar

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.data.model.reminder.PlantReminder

interface IRemindersInteractor {
    suspend fun createReminder(plantReminder: PlantReminder)
    suspend fun updateReminder(plantReminder: PlantReminder)
    suspend fun deleteReminder(plantReminder: PlantReminder)

    /**
     * The done and snooze operations take only a reminder id and return a nullable PlantReminder,
     * so callers must handle a null result.
     */
    suspend fun doneReminder(
        reminderId: Long,
        withJournalRecord: Boolean
    ): PlantReminder?

    suspend fun doneExpiredReminderWithDelay(
        reminderId: Long,
        delaySeconds: Long
    ): PlantReminder?

    suspend fun doneReminderWithDelay(
        reminderId: Long,
        delaySeconds: Long
    ): PlantReminder?

    suspend fun snoozeReminderWithDelay(
        reminderId: Long,
        delaySeconds: Long
    ): PlantReminder?

    suspend fun undoReminderDoneOrSnooze(reminder: PlantReminder)

    suspend fun enableReminder(reminderId: Long)
    suspend fun disableReminder(reminderId: Long)


    /**
     * Exposed as a Flow rather than a suspending result, so callers collect it instead of reading
     * it once.
     */
    fun todayRemindersCount(): Flow<Int>


    /**
     * Neither suspending nor returning a value, so a caller cannot await or observe its outcome.
     */
    fun checkPastRemindersAsDone()

    suspend fun isAvailableRemindersSpecialByPlant(plantId: String?): Boolean


    /**
     * Takes the reminder time in milliseconds, a repeat interval in days, days since the previous
     * action and an iDontRemember flag, and returns the next date as a Long.
     */
    fun calculateNextRemindDate(
        reminderTimeMs: Long,
        frequencyDays: Int,
        previousActionDays: Int,
        iDontRemember: Boolean,
    ): Long

    fun calculatePreviousActionDays(prevTime: Calendar): Int

    fun calculateOnceRemindDate(reminderDate: Calendar, reminderTime: Calendar): Long

    fun skipReminderUndoAction()

}
