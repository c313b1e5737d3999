/*
 * Closes out reminders whose time lies at least a day in the past. Enabled ones first get an
 * expired-reminder notification. Then repeating ones are advanced to their next time and once ones
 * are removed. Notifications are logged in one batch after the loop. The returned flag is true
 * only if every reminder's handling succeeded.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import org.belrelix.wtplant.app.data.model.UserNotification
import org.belrelix.wtplant.app.data.model.UserNotificationType
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.repository.INotificationLogRepository
import org.belrelix.wtplant.app.repository.IReminderRepository

class CheckPastRemindersAsDoneUseCase(
    private val remindersRepository: IReminderRepository,
    private val calculateReminderPreviousActionDaysUseCase: ICalculateReminderPreviousActionDaysUseCase,
    private val calculateDoneReminderUseCase: ICalculateDoneReminderUseCase,
    private val notificationsLogRepository: INotificationLogRepository
): ICheckPastRemindersAsDoneUseCase {

    private fun toExpiredReminderNotification(plantReminder: PlantReminder): UserNotification {
        return UserNotification(
            updateDate = plantReminder.remindTime,
            type = UserNotificationType.EXPIRED_REMINDER,
            content = UserNotification.ExpiredReminder(
                reminderId = plantReminder.id,
                remindTime = plantReminder.remindTime.timeInMillis
            )
        )
    }

    private suspend fun updateReminderAsDone(reminder: PlantReminder): Boolean {
        // Repeating reminders are advanced through the done calculation and saved locally before
        // the remote update; success follows only the remote result.
        if (!reminder.isOnce) {
            val done = calculateDoneReminderUseCase(reminder)
            remindersRepository.updateReminderLocal(done)
            val reminderUploadResult = remindersRepository.updateReminderRemote(done)
            return reminderUploadResult.isSuccess
        } else {
            remindersRepository.markReminderIsDeletedLocal(reminder)
            // An enabled once reminder ends after the local mark and counts as success. A disabled
            // one is deleted remotely, and is removed locally only when that succeeds.
            if (reminder.isEnabled) return true
            val deleteResult = remindersRepository.deleteReminderRemote(reminder)
            if (deleteResult.isSuccess) {
                remindersRepository.deleteReminderLocal(reminder.id)
            }
            return deleteResult.isSuccess
        }
    }

    override suspend operator fun invoke(): Boolean {
        var result = true
        val expiredNotifications = mutableListOf<UserNotification>()
        remindersRepository.allReminders().forEach {
            // Disabled repeating reminders are skipped here, so the repeating branch of
            // updateReminderAsDone only receives enabled ones.
            val success = if ((it.isOnce || it.isEnabled) &&
                calculateReminderPreviousActionDaysUseCase(it.remindTime) >= 1) {
                if (it.isEnabled) {
                    expiredNotifications.add(toExpiredReminderNotification(it))
                }
                updateReminderAsDone(it)
            } else {
                true
            }
            result = success && result
        }
        notificationsLogRepository.addNotifications(expiredNotifications)
        return result
    }
}
