/*
 * Sends one stored reminder to the server on the IO dispatcher. It updates the reminder when it
 * already has a server id and creates it otherwise. A remote 400 or 404 is thrown as
 * CreateOrUpdateRemoteReminderError, and every other outcome returns true.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.repository.IReminderRepository

class CreateOrUpdateRemoteReminderUseCase(
    private val remindersRepository: IReminderRepository
) : ICreateOrUpdateRemoteReminderUseCase {

    override suspend fun invoke(reminderId: Long, remindTime: Long): Boolean {
        return withContext(Dispatchers.IO) {
            // A null reminder also fails this time check, so a missing or rescheduled reminder
            // returns true with nothing sent.
            val reminder = remindersRepository.reminderById(reminderId).also { reminder ->
                if (reminder?.remindTime?.timeInMillis != remindTime) {
                    return@withContext true
                }
            } ?: return@withContext true

            val result = if (reminder.serverId != null) {
                remindersRepository.updateReminderRemote(reminder)
            } else {
                remindersRepository.createReminderRemote(reminder)
            }

            // Failures of any other type or code are dropped here.
            result.exceptionOrNull().also { error ->
                if (error is RemoteException && error.code in CREATE_UPDATE_REMOTE_REMINDER_ERROR_CODES) {
                    throw CreateOrUpdateRemoteReminderError()
                }
            }

            return@withContext true
        }
    }
}
