/*
 * Declares the suspending remote delete by reminder id, which may throw
 * DeleteRemoteReminderUseCaseError.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

interface IDeleteRemoteReminderUseCase {
    @Throws(DeleteRemoteReminderUseCaseError::class)
    suspend operator fun invoke(reminderId: Long): Boolean
}
