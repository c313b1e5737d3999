/*
 * Deletes one reminder on the server on the IO dispatcher, and removes the local copy only when
 * that call succeeds. A missing reminder returns true at once. A remote 400 or 404 is thrown as
 * DeleteRemoteReminderUseCaseError. Other failures keep the local reminder and still return true.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.model.error.RemoteException
import org.belrelix.wtplant.app.repository.IReminderRepository

class DeleteRemoteReminderUseCase(
    private val remindersRepository: IReminderRepository
) : IDeleteRemoteReminderUseCase {

    override suspend fun invoke(reminderId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            val reminder = remindersRepository.reminderById(reminderId) ?: return@withContext true

            val result = remindersRepository.deleteReminderRemote(reminder)

            if (result.isSuccess) {
                remindersRepository.deleteReminderLocal(reminderId)
            }

            result.exceptionOrNull().also { error ->
                if (error is RemoteException && error.code in DELETE_REMOTE_REMINDER_ERROR_CODES) {
                    throw DeleteRemoteReminderUseCaseError()
                }
            }

            return@withContext true
        }
    }
}
