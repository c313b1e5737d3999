/*
 * Keeps a plant's reminders in step with its journal records as records are added and deleted.
 * Adding a record looks up the plant, stores the record, then may advance a matching reminder as
 * done. Deleting a record dated today first reverses what its reminder action did (a snooze or a
 * done mark), and only then removes the record. The flow and photo queries pass straight through
 * to the journal repository.
 */
package org.belrelix.wtplant.app.data.interactors

import java.util.Calendar
import kotlin.math.min
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.usecases.reminders.ICalculateDoneReminderUseCase
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.utils.isToday
import org.belrelix.wtplant.app.utils.mlsToDays

class JournalRecordsInteractor(
    private val journalRecordsRepository: IJournalRecordsRepository,
    private val favoritesRepository: IFavoriteRepository,
    private val remindersRepository: IReminderRepository,
    private val calculateDoneReminderUseCase: ICalculateDoneReminderUseCase
) : IJournalRecordsInteractor {

    /**
     * Only a repeating reminder whose remindTime falls today is advanced, with the new times
     * computed by the done-reminder use case; one-off reminders and reminders due on other days
     * stay unchanged.
     */
    private suspend fun doneReminderIfNeeded(record: JournalRecord) {
        val oldReminder = getReminderForRecord(record)
        if (oldReminder != null && oldReminder.remindTime.isToday() && !oldReminder.isOnce) {
            val newReminder = calculateDoneReminderUseCase(oldReminder)
            remindersRepository.updateReminder(newReminder)
        }
    }

    private suspend fun getReminderForRecord(record: JournalRecord): PlantReminder? {
        // Journal types outside these five return null, so such records never touch reminders.
        val reminderType = when (record.data.typeId) {
            JournalRecordData.TYPE_WATERING -> ReminderTypeDomain.WATERING
            JournalRecordData.TYPE_MISTING -> ReminderTypeDomain.MISTING
            JournalRecordData.TYPE_FEEDING -> ReminderTypeDomain.FEEDING
            JournalRecordData.TYPE_ROTATING -> ReminderTypeDomain.ROTATING
            JournalRecordData.TYPE_SPECIAL -> ReminderTypeDomain.SPECIAL
            else -> return null
        }

        // For ordinary types the first enabled reminder of that type on the plant wins; a special
        // record must also match the reminder's serverId, and special-type data that is not a
        // Special yields null.
        if (reminderType != ReminderTypeDomain.SPECIAL) {
            return remindersRepository.allRemindersByFavoriteLocalId(record.favoriteLocalId)
                .firstOrNull { it.isEnabled && it.reminderType == reminderType }
        }

        val specialAction = record.data as? JournalRecordData.Special
            ?: return null

        return remindersRepository.allRemindersByFavoriteLocalId(record.favoriteLocalId)
            .firstOrNull {
                it.isEnabled &&
                it.reminderType == reminderType &&
                it.serverId == specialAction.reminderServerId
            }
    }

    private suspend fun hasSameTypeRecordsForToday(record: JournalRecord): Boolean {
        // Counts other records (different id) of the same type id on the record's date; the record
        // itself is excluded so it never blocks its own undo.
        return journalRecordsRepository.getAllRecordsForDate(record.favoriteId, record.timestamp)
            .any { it.id != record.id && it.data.typeId == record.data.typeId }
    }

    private suspend fun undoReminderDone(reminder: PlantReminder, recordToRemove: JournalRecord) {
        // Undo applies only when the reminder was last done today.
        if (!reminder.previousRemindTime.isToday()) {
            return
        }
        if (!hasSameTypeRecordsForToday(recordToRemove)) {
            // Undo only if no other records of the same type exist for the same day
            val remindTime = reminder.previousRemindTime
            // The new previous time is estimated one repeat interval earlier, e.g. previous time
            // today at 09:00 with a three-day interval gives a previous time three days before at
            // 09:00.
            val previousRemindTime = Calendar.getInstance().apply {
                timeInMillis = remindTime.timeInMillis - reminder.repeatIntervalInMls
            }
            val modifiedReminder = reminder.copy(
                remindTime = remindTime,
                previousRemindTime = previousRemindTime
            )
            remindersRepository.updateReminder(modifiedReminder)
        }
    }

    private suspend fun undoReminderSnooze(reminder: PlantReminder, snoozeTime: Calendar) {
        // Reverses only if the reminder still sits at the snooze time stored in the record; if it
        // has moved since, nothing changes.
        if (reminder.remindTime == snoozeTime) {
            val daysToDecrement = if (reminder.isOnce) {
                1
            } else {
                // A one-off reminder moves back one day; a repeating one moves back its interval
                // as converted by mlsToDays, but never more than two days.
                min(reminder.repeatIntervalInMls.mlsToDays(), 2)
            }
            val modifiedReminder = reminder.copy(
                // Shift remindTime back by at most 2 days
                remindTime = Calendar.getInstance().apply {
                    timeInMillis = reminder.remindTime.timeInMillis
                    add(Calendar.DAY_OF_YEAR, -daysToDecrement)
                }
            )
            remindersRepository.updateReminder(modifiedReminder)
        }
    }

    private suspend fun undoReminderDoneOrSnoozeIfNeeded(record: JournalRecord) {
        val recordData = record.data
        if (recordData is JournalRecordData.ReminderAction) {
            val reminder = getReminderForRecord(record)
            if (reminder != null) {
                // A stored snooze time marks the action as a snooze; without one the action is
                // undone as a done mark.
                recordData.snoozeTime?.let { snoozeTime ->
                    undoReminderSnooze(reminder, snoozeTime)
                } ?: undoReminderDone(reminder, record)
            }
        }
    }

    override suspend fun addRecord(recordType: JournalRecordType, favoriteId: Long) {
        // An unknown favorite id writes no record and changes no reminder.
        val plant = favoritesRepository.getFavoriteById(favoriteId) ?: return
        val newRecord = journalRecordsRepository.addRecord(
            recordType = recordType,
            favoriteId = favoriteId,
            favoriteLocalId = plant.localId
        )
        // The stored record carries the plant's localId, which the reminder lookup uses.
        doneReminderIfNeeded(newRecord)
    }

    override suspend fun deleteRecord(id: Long) {
        val record = journalRecordsRepository.getById(id) ?: return
        // Records from earlier days are removed without touching reminders.
        if (record.timestamp.isToday()) {
            undoReminderDoneOrSnoozeIfNeeded(record)
        }
        // Removal happens after any undo, so a failed undo leaves the record in place.
        journalRecordsRepository.delete(record)
    }

    /**
     * These three queries add no logic and delegate directly to the journal repository.
     */
    override fun getAllRecordsForFavoriteFlow(favoriteId: Long) =
        journalRecordsRepository.getAllRecordsForFavoriteFlow(favoriteId)

    override suspend fun getPhotosForFavorite(favoriteId: Long) =
        journalRecordsRepository.getPhotosForFavorite(favoriteId)

    override fun getTopRecordsForFavoriteFlow(favoriteId: Long, top: Int) =
        journalRecordsRepository.getTopRecordsForFavoriteFlow(favoriteId, top)
}
