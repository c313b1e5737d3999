/*
 * Manages plant reminders: it creates and enables them, marks them done, snoozes them, and adds a
 * matching journal record for each action. Create, update and enable first check whether a
 * repeating reminder is due today while a same-type action is already logged today; if so, they
 * advance it with the done use case. The delayed done and snooze methods write locally at once and
 * schedule the remote change after delaySeconds. They also record the prior reminder, work id,
 * journal record id and notification id in mutable fields. undoReminderDoneOrSnooze reverses the
 * last such action, and skipReminderUndoAction clears those fields.
 */
package org.belrelix.wtplant.app.data.interactors.reminders

import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateDoneReminderUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateNextRemindTimeUseCase
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateReminderPreviousActionDaysUseCase
import org.belrelix.wtplant.app.repository.IAbTestLimitsRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.INotificationLogRepository
import org.belrelix.wtplant.app.repository.IPushNotificationsRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.utils.isToday
import org.belrelix.wtplant.app.utils.mlsToDays
import org.belrelix.wtplant.app.utils.toCalendarMillis

class RemindersInteractor(
    private val reminderRepository: IReminderRepository,
    private val journalRecordsRepository: IJournalRecordsRepository,
    private val notificationLogRepository: INotificationLogRepository,
    private val pushNotificationsRepository: IPushNotificationsRepository,
    private val calculateDoneReminderUseCase: ICalculateDoneReminderUseCase,
    private val calculateNextRemindTimeUseCase: ICalculateNextRemindTimeUseCase,
    private val calculateReminderPreviousActionDaysUseCase: ICalculateReminderPreviousActionDaysUseCase,
    private val limitsRepository: IAbTestLimitsRepository
) : IRemindersInteractor {

    /**
     * Reminder as it was before the last delayed done or snooze; undo proceeds only when its
     * argument equals this value.
     */
    private var cachedReminder: PlantReminder? = null
    /**
     * Id returned when scheduling the delayed remote update or delete; undo uses it to cancel that
     * pending work.
     */
    private var updateReminderWorkId: String? = null
    /**
     * Id of the journal record added by the last delayed action; undo deletes it.
     */
    private var journalRecordId: Long? = null
    /**
     * Id returned by markExpiredReminderNotificationAsDeleted; undo marks it not deleted again.
     * Only doneReminderWithDelay and snoozeReminderWithDelay assign it.
     */
    private var userNotificationId: Int? = null

    /**
     * A repeating reminder due today whose action is already in today's journal is advanced before
     * storing, so it does not fire again for work already done.
     */
    override suspend fun createReminder(plantReminder: PlantReminder) {
        val modifiedReminder = checkTodayRemindTimeAvailability(plantReminder)
        reminderRepository.createReminder(modifiedReminder)
    }

    override suspend fun updateReminder(plantReminder: PlantReminder) {
        val modifiedReminder = checkTodayRemindTimeAvailability(plantReminder)
        reminderRepository.updateReminder(modifiedReminder)
    }

    override suspend fun deleteReminder(plantReminder: PlantReminder) {
        reminderRepository.deleteReminder(plantReminder)
    }

    /**
     * A missing id is ignored without error.
     */
    override suspend fun disableReminder(reminderId: Long) {
        val reminder = reminderRepository.reminderById(reminderId) ?: return

        reminder.isEnabled = false
        reminderRepository.updateReminder(reminder)
    }

    override suspend fun enableReminder(reminderId: Long) {
        var reminder = reminderRepository.reminderById(reminderId) ?: return

        // A past remind time, or today's action already logged, advances a repeating reminder to
        // its next time; a once reminder keeps its time even if it has passed.
        if (reminder.remindTime.before(Calendar.getInstance()) || isReminderForTodayNotAvailable(reminder)) {
            if (!reminder.isOnce) {
                reminder = calculateDoneReminderUseCase.invoke(reminder)
            }
        }

        reminder.isEnabled = true

        reminderRepository.updateReminder(reminder)
    }

    /**
     * Re-emits whenever the enabled reminder list changes, counting only those whose remind time
     * falls on today.
     */
    override fun todayRemindersCount(): Flow<Int> {
        return reminderRepository.enabledRemindersFlow().map { reminders ->
            reminders.filter { reminder -> reminder.remindTime.isToday() }.size
        }
    }

    /**
     * Delegates to the use case, always passing true as the final argument.
     */
    override fun calculateNextRemindDate(
        reminderTimeMs: Long,
        frequencyDays: Int,
        previousActionDays: Int,
        iDontRemember: Boolean
    ): Long = calculateNextRemindTimeUseCase.invoke(reminderTimeMs, frequencyDays, previousActionDays, iDontRemember, true)

    /**
     * Takes the calendar date from reminderDate and the hour and minute from reminderTime, with
     * seconds and milliseconds zeroed.
     */
    override fun calculateOnceRemindDate(reminderDate: Calendar, reminderTime: Calendar): Long {
        val now = Calendar.getInstance()
        val calculatedTime = Calendar.getInstance()
        calculatedTime.set(Calendar.YEAR, reminderDate.get(Calendar.YEAR))
        calculatedTime.set(Calendar.DAY_OF_YEAR, reminderDate.get(Calendar.DAY_OF_YEAR))
        calculatedTime.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY))
        calculatedTime.set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE))
        calculatedTime.set(Calendar.SECOND, 0)
        calculatedTime.set(Calendar.MILLISECOND, 0)

        // Example: date today, time 08:30, now 10:00; the result is before now, so it becomes
        // tomorrow at 08:30.
        if (calculatedTime.before(now)) calculatedTime.add(Calendar.DAY_OF_YEAR, 1)

        return calculatedTime.timeInMillis
    }

    override fun calculatePreviousActionDays(prevTime: Calendar): Int = calculateReminderPreviousActionDaysUseCase.invoke(prevTime)

    /**
     * Cancels the push notification first, even if the reminder then turns out to be missing or
     * not due today, in which case null is returned.
     */
    override suspend fun doneReminder(reminderId: Long, withJournalRecord: Boolean): PlantReminder? {
        pushNotificationsRepository.cancelNotification(reminderId.toInt())

        val reminder = reminderRepository.reminderById(reminderId)
        if (reminder == null || !reminder.remindTime.isToday()) return null

        val modifiedReminder = doneReminder(reminder)
        // Without a journal record, the notification log is also left untouched.
        if (!withJournalRecord) return modifiedReminder

        addJournalRecordForDone(modifiedReminder)
        notificationLogRepository.markExpiredReminderNotificationAsDeleted(reminder.id)

        return modifiedReminder
    }

    /**
     * Moves the reminder's hour and minute onto today's date before computing done, so the next
     * time counts from today and not from the overdue date. Returns the unmodified reminder, which
     * matches cachedReminder for undo.
     */
    override suspend fun doneExpiredReminderWithDelay(reminderId: Long, delaySeconds: Long): PlantReminder? {
        val oldReminder = reminderRepository.reminderById(reminderId) ?: return null

        val now = Calendar.getInstance()
        // Builds a Calendar from the stored millis, so setting the year and day changes only this
        // copy.
        val modifiedReminderTime = oldReminder.remindTime.timeInMillis.toCalendarMillis()
        modifiedReminderTime.set(Calendar.YEAR, now.get(Calendar.YEAR))
        modifiedReminderTime.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR))
        val modifiedReminder = oldReminder.copy(remindTime = modifiedReminderTime)

        // The original, not the today-shifted copy, is cached so undo restores the original remind
        // time.
        cachedReminder = oldReminder

        if (!modifiedReminder.isOnce) {
            val doneReminder = calculateDoneReminderUseCase.invoke(modifiedReminder)
            reminderRepository.updateReminderLocal(doneReminder)
            journalRecordId = addJournalRecordForDone(doneReminder)

            updateReminderWorkId = reminderRepository.updateReminderRemote(doneReminder, delaySeconds)
        } else {
            // A once reminder is only marked deleted locally; the remote delete runs after the
            // delay and can still be cancelled by undo.
            reminderRepository.markReminderIsDeletedLocal(modifiedReminder)
            journalRecordId = addJournalRecordForDone(modifiedReminder)

            updateReminderWorkId = reminderRepository.deleteReminderRemote(modifiedReminder, delaySeconds)
        }

        pushNotificationsRepository.cancelNotification(reminderId.toInt())

        return oldReminder
    }

    /**
     * Like doneReminder, but the remote change is delayed and undo state is recorded. The returned
     * reminder is the pre-action value that undo expects.
     */
    override suspend fun doneReminderWithDelay(reminderId: Long, delaySeconds: Long): PlantReminder? {
        val reminder = reminderRepository.reminderById(reminderId) ?: return null

        cachedReminder = reminder

        // A once reminder has no next time, so it is removed instead of advanced.
        if (reminder.isOnce) {
            reminderRepository.markReminderIsDeletedLocal(reminder)
            journalRecordId = addJournalRecordForDone(reminder)

            updateReminderWorkId = reminderRepository.deleteReminderRemote(reminder, delaySeconds)

            pushNotificationsRepository.cancelNotification(reminderId.toInt())

            return reminder
        }

        // The repeating path also marks the expired notification deleted and keeps its id so undo
        // can bring it back.
        val modifiedReminder = calculateDoneReminderUseCase.invoke(reminder)
        reminderRepository.updateReminderLocal(modifiedReminder)
        journalRecordId = addJournalRecordForDone(modifiedReminder)
        userNotificationId = notificationLogRepository.markExpiredReminderNotificationAsDeleted(reminder.id)

        updateReminderWorkId = reminderRepository.updateReminderRemote(modifiedReminder, delaySeconds)

        pushNotificationsRepository.cancelNotification(reminderId.toInt())

        return reminder
    }


    /**
     * Sets the remind time to the snooze time and logs a snooze record carrying that new time.
     * Returns the original reminder for undo.
     */
    override suspend fun snoozeReminderWithDelay(reminderId: Long, delaySeconds: Long): PlantReminder? {
        val reminder = reminderRepository.reminderById(reminderId) ?: return null
        cachedReminder = reminder

        val snoozedReminder = reminder.copy(
            remindTime = calculateSnoozeTime(reminder, Calendar.getInstance())
        )

        reminderRepository.updateReminderLocal(snoozedReminder)

        journalRecordId = addJournalRecordForSnooze(snoozedReminder)

        updateReminderWorkId = reminderRepository.updateReminderRemote(snoozedReminder, delaySeconds)

        userNotificationId = notificationLogRepository.markExpiredReminderNotificationAsDeleted(reminder.id)

        pushNotificationsRepository.cancelNotification(reminderId.toInt())

        return reminder
    }


    /**
     * Runs on the IO dispatcher. Equality is structural because PlantReminder supports copy, so a
     * reminder from an older action that no longer matches the cache is ignored.
     */
    override suspend fun undoReminderDoneOrSnooze(reminder: PlantReminder) {
        withContext(Dispatchers.IO) {
            if (reminder != cachedReminder) return@withContext // Conflict. Ignoring old operations

            // The pending remote work is cancelled before restoring the local copy, so the delayed
            // remote write cannot later overwrite the restored reminder.
            updateReminderWorkId?.run(reminderRepository::cancelUpdateReminderRemote)
            reminderRepository.updateReminderLocal(reminder)

            journalRecordId?.let { recordId -> journalRecordsRepository.deleteById(recordId) }
            // Restores the notification's log entry by clearing its deleted flag.
            userNotificationId?.let { notificationId -> notificationLogRepository.markNotificationAsDeleted(notificationId, false) }

            // Clearing the state makes a second undo with the same reminder a no-op, since
            // cachedReminder is then null.
            skipReminderUndoAction()
        }
    }

    /**
     * Called when the undo window is dismissed; any later undo call is then ignored.
     */
    override fun skipReminderUndoAction() {
        cachedReminder = null
        updateReminderWorkId = null
        journalRecordId = null
        userNotificationId = null
    }

    /**
     * No plant id means no limit applies. Otherwise available while the count is below the limit:
     * limit 3 with 2 existing gives true, with 3 gives false.
     */
    override suspend fun isAvailableRemindersSpecialByPlant(plantId: String?): Boolean {
        if (plantId == null) return true

        val currentRemindersSpecialCount = reminderRepository.countRemindersSpecialByFavoriteLocalId(plantId)
        val maxRemindersSpecialCount = limitsRepository.currentRemindersSpecialLimit()

        return maxRemindersSpecialCount.value > currentRemindersSpecialCount
    }

    override fun checkPastRemindersAsDone() {
        reminderRepository.checkPastRemindersAsDone()
    }

    /**
     * Once reminders snooze 1 day; repeating ones snooze their interval in days capped at 2. For
     * example, a 7-day interval gives 2 and a 1-day interval gives 1.
     */
    private fun calculateSnoozeTime(reminder: PlantReminder, now: Calendar): Calendar {
        val snoozeDays = if (reminder.isOnce) {
            1
        } else {
            min(reminder.repeatIntervalInMls.mlsToDays(), 2)
        }
        // Counts days from now, not from the old remind time, but keeps the reminder's hour and
        // minute.
        val snoozeTimeMillis = Calendar.getInstance().apply {
            timeInMillis = now.timeInMillis
            add(Calendar.DAY_OF_MONTH, snoozeDays)
            set(Calendar.HOUR_OF_DAY, reminder.remindTime.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, reminder.remindTime.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return snoozeTimeMillis
    }

    /**
     * Only repeating reminders are advanced; a once reminder is returned unchanged.
     */
    private suspend fun checkTodayRemindTimeAvailability(plantReminder: PlantReminder): PlantReminder {
        return if (isReminderForTodayNotAvailable(plantReminder) && !plantReminder.isOnce) {
            calculateDoneReminderUseCase.invoke(plantReminder)
        } else plantReminder
    }

    /**
     * False whenever the remind time is not today, whatever the journal holds.
     */
    private suspend fun isReminderForTodayNotAvailable(plantReminder: PlantReminder): Boolean {
        return if (plantReminder.remindTime.isToday()) {
            hasSameTypeJournalRecordsForToday(plantReminder)
        } else false
    }

    private suspend fun hasSameTypeJournalRecordsForToday(plantReminder: PlantReminder): Boolean {
        // Journal record type id matching the reminder type
        val remindTypeId = when (plantReminder.reminderType) {
            // Maps each reminder type to its journal type id; every enum case is listed, so the
            // when needs no else branch.
            ReminderTypeDomain.WATERING -> JournalRecordData.TYPE_WATERING
            ReminderTypeDomain.MISTING -> JournalRecordData.TYPE_MISTING
            ReminderTypeDomain.FEEDING -> JournalRecordData.TYPE_FEEDING
            ReminderTypeDomain.ROTATING -> JournalRecordData.TYPE_ROTATING
            ReminderTypeDomain.SPECIAL -> JournalRecordData.TYPE_SPECIAL
        }
        // Only ReminderAction records without a snoozeTime count, so a snooze logged today does
        // not mark the day as done.
        val hasRecords = journalRecordsRepository.getAllRecordsForDate(plantReminder.favoriteId, plantReminder.remindTime)
            .any { record ->
                record.data.typeId == remindTypeId
                    && record.data is JournalRecordData.ReminderAction
                    && record.data.snoozeTime == null
            }
        return hasRecords
    }

    /**
     * A once reminder is deleted and returned as is; a repeating one is advanced, stored, and the
     * advanced copy returned.
     */
    private suspend fun doneReminder(reminder: PlantReminder): PlantReminder {
        if (reminder.isOnce) {
            reminderRepository.deleteReminder(reminder)
            return reminder
        }

        val doneReminder = calculateDoneReminderUseCase.invoke(reminder)
        reminderRepository.updateReminder(doneReminder)

        return doneReminder
    }

    /**
     * Adds a done record for the reminder's plant and returns the new record id. SPECIAL records
     * also carry the server id and both descriptions.
     */
    private suspend fun addJournalRecordForDone(reminder: PlantReminder): Long {
        val type = when (reminder.reminderType) {
            ReminderTypeDomain.WATERING -> JournalRecordType.Watering
            ReminderTypeDomain.MISTING -> JournalRecordType.Misting
            ReminderTypeDomain.FEEDING -> JournalRecordType.Feeding
            ReminderTypeDomain.ROTATING -> JournalRecordType.Rotating
            ReminderTypeDomain.SPECIAL -> JournalRecordType.Special(
                reminder.serverId,
                reminder.customDesc,
                reminder.specialDesc
            )
        }
        val record = journalRecordsRepository.addRecord(type, reminder.favoriteId, reminder.favoriteLocalId)
        return record.id
    }

    /**
     * The snooze record stores the new remind time, which is what lets
     * hasSameTypeJournalRecordsForToday tell it apart from a done record.
     */
    private suspend fun addJournalRecordForSnooze(snoozedReminder: PlantReminder): Long {
        val snoozedDate = snoozedReminder.remindTime
        val type = when (snoozedReminder.reminderType) {
            ReminderTypeDomain.WATERING -> JournalRecordType.Snoozed.Watering(snoozedDate)
            ReminderTypeDomain.MISTING -> JournalRecordType.Snoozed.Misting(snoozedDate)
            ReminderTypeDomain.FEEDING -> JournalRecordType.Snoozed.Feeding(snoozedDate)
            ReminderTypeDomain.ROTATING -> JournalRecordType.Snoozed.Rotating(snoozedDate)
            ReminderTypeDomain.SPECIAL -> JournalRecordType.Snoozed.Special(
                snoozedDate,
                snoozedReminder.serverId,
                snoozedReminder.customDesc,
                snoozedReminder.specialDesc
            )
        }
        val record = journalRecordsRepository.addRecord(type, snoozedReminder.favoriteId, snoozedReminder.favoriteLocalId)
        return record.id
    }

}
