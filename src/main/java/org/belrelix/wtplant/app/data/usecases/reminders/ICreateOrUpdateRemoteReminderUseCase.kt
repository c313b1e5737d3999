/*
 * Declares the suspending create-or-update call for a reminder id and time, which may throw
 * CreateOrUpdateRemoteReminderError.
 */
package org.belrelix.wtplant.app.data.usecases.reminders

interface ICreateOrUpdateRemoteReminderUseCase {
    @Throws(CreateOrUpdateRemoteReminderError::class)
    suspend operator fun invoke(reminderId: Long, remindTime: Long): Boolean
}
