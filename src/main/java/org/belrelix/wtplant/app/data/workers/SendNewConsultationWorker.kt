/*
 * Sends a single consultation, identified by a Long id, through a use case as background work.
 * createWorkRequest stores the id in the input data under "id", and doWork reads it back. The work
 * is retried until the use case returns true.
 */
package org.belrelix.wtplant.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.usecases.consultation.ISendNewConsultationUseCase

class SendNewConsultationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val sendNewConsultationUseCase: ISendNewConsultationUseCase
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val ID = "id"

        fun createWorkRequest(id: Long): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SendNewConsultationWorker>()
                .setInputData(workDataOf(ID to id))
                .setNetworkConstraints()
                .build()
        }
    }

    override suspend fun doWork(): Result {
        // If the key is missing this yields 0L, which is passed to the use case unchanged.
        val id = inputData.getLong(ID, 0L)
        val sentSuccessful = sendNewConsultationUseCase(id = id)

        return if (sentSuccessful) {
            Result.success()
        } else {
            // A false result always retries and never fails, so the work repeats with WorkManager
            // backoff until it succeeds or is cancelled.
            Result.retry()
        }
    }
}
