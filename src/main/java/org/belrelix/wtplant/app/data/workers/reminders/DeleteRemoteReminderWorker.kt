/*
 * A WorkManager job that deletes one reminder on the server, taking the reminder id from its input
 * data. The use case's boolean chooses between success and a retry under WorkManager's backoff,
 * while DeleteRemoteReminderUseCaseError ends the work as failed. createWorkRequest builds the
 * matching request with the network constraints and a tag.
 */
package org.belrelix.wtplant.app.data.workers.reminders

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.app.data.usecases.reminders.DeleteRemoteReminderUseCaseError
import org.belrelix.wtplant.app.data.usecases.reminders.IDeleteRemoteReminderUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class DeleteRemoteReminderWorker(
    appContext: Context,
    params: WorkerParameters,
    private val deleteRemoteReminderUseCase: IDeleteRemoteReminderUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing id reads as 0 and is still passed to the use case.
        val reminderId = inputData.getLong(REMINDER_ID, 0L)
        return try {
            // Exceptions other than DeleteRemoteReminderUseCaseError are not caught here and leave
            // doWork.
            if (deleteRemoteReminderUseCase(reminderId)) Result.success() else Result.retry()
        } catch (e: DeleteRemoteReminderUseCaseError) {
            // A use case error is final and is not retried
            Result.failure()
        }
    }

    companion object {
        private const val REMINDER_ID = "reminder_id"

        fun createWorkRequest(
            reminderId: Long,
            delay: Long = 0L,
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<DeleteRemoteReminderWorker>().apply {
                setInputData(workDataOf(REMINDER_ID to reminderId))
                // A zero or negative delay adds no initial delay, so the work runs once its
                // constraints are met.
                if (delay > 0) {
                    setInitialDelay(delay, timeUnit)
                }
                setNetworkConstraints()
                // The tag lets this work be queried or cancelled together with any other work that
                // has the same tag.
                addTag("my_plants_work")
            }.build()
        }
    }
}
