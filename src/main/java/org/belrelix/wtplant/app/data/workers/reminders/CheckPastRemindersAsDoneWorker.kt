/*
 * Wraps the use case that marks past reminders as done in a background job. WorkManager retries
 * the job while the use case returns false. The job takes no input data.
 */
package org.belrelix.wtplant.app.data.workers.reminders

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.data.usecases.reminders.ICheckPastRemindersAsDoneUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class CheckPastRemindersAsDoneWorker(
    appContext: Context,
    params: WorkerParameters,
    private val checkPastRemindersAsDoneUseCase: ICheckPastRemindersAsDoneUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return if (checkPastRemindersAsDoneUseCase()) {
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        /**
         * The caller chooses the tag, so the job can be found or cancelled by it. Network
         * constraints are set with false here, unlike the other requests in these workers.
         */
        fun createWorkRequest(tag: String): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<CheckPastRemindersAsDoneWorker>().apply {
                setNetworkConstraints(false)
                addTag(tag)
            }.build()
        }
    }
}
