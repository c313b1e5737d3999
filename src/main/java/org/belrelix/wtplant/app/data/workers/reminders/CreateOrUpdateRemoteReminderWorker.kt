/*
 * Creates or updates a reminder remotely, given its id and remind time, in a background job that
 * can be delayed. createWorkRequest stores both longs under the keys doWork reads, optionally adds
 * an initial delay, and uses the same tag as the favorite-folder work. doWork maps the use case to
 * three outcomes: true succeeds, false retries, and a CreateOrUpdateRemoteReminderError fails for
 * good.
 */
package org.belrelix.wtplant.app.data.workers.reminders

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.app.data.usecases.reminders.CreateOrUpdateRemoteReminderError
import org.belrelix.wtplant.app.data.usecases.reminders.ICreateOrUpdateRemoteReminderUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class CreateOrUpdateRemoteReminderWorker(
    appContext: Context,
    params: WorkerParameters,
    private val createOrUpdateRemoteReminderUseCase: ICreateOrUpdateRemoteReminderUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Absent keys read as 0L, and those zeros reach the use case unchanged.
        val reminderId = inputData.getLong(REMINDER_ID, 0L)
        val remindTime = inputData.getLong(REMIND_TIME, 0L)

        // Only CreateOrUpdateRemoteReminderError is caught here. Any other exception propagates
        // out of doWork.
        return try {
            val success = createOrUpdateRemoteReminderUseCase(reminderId, remindTime)

            if (success) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: CreateOrUpdateRemoteReminderError) {
            // A use case error is final and is not retried
            Result.failure()
        }
    }

    companion object {
        private const val REMINDER_ID = "reminder_id"
        private const val REMIND_TIME = "remind_time"

        fun createWorkRequest(
            reminderId: Long,
            remindTime: Long,
            delay: Long = 0L,
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<CreateOrUpdateRemoteReminderWorker>().apply {
                setInputData(workDataOf(REMINDER_ID to reminderId, REMIND_TIME to remindTime))

                // A zero or negative delay adds no initial delay. For example, delay 5 with
                // TimeUnit.MINUTES holds the work for at least five minutes after it is enqueued.
                if (delay > 0) {
                    setInitialDelay(delay, timeUnit)
                }
                setNetworkConstraints()
                // This is the same tag as UpdateFavoriteFolderWorker, so work tagged
                // "my_plants_work" covers both kinds of job.
                addTag("my_plants_work")
            }.build()
        }
    }
}
