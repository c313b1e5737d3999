/*
 * Sends the user's problem text and a tracking id to the feedback repository in a background job
 * that is never retried. createWorkerRequest stores both strings under the keys doWork reads.
 * doWork skips the send when either string is missing or empty. Otherwise it maps the repository's
 * Result to a WorkManager outcome, and any exception only reaches the log.
 */
package org.belrelix.wtplant.app.data.workers.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import timber.log.Timber
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints
import org.belrelix.wtplant.app.repository.IUserFeedbackRepository

class SendUserFeedbackWorker(
    appContext: Context,
    params: WorkerParameters,
    private val userFeedbackRepository: IUserFeedbackRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val problemText = inputData.getString(KEY_PROBLEM_TEXT)
        val trackingId = inputData.getString(KEY_TRACKING_ID)

        // Missing or empty input is reported as success, so the job ends without failing or
        // retrying. For example, a blank text with a valid tracking id sends nothing.
        if (problemText.isNullOrEmpty() || trackingId.isNullOrEmpty()) return Result.success()

        val result = userFeedbackRepository.sendUserFeedback(problemText, trackingId)
        val exception = result.exceptionOrNull()

        return if (exception == null) {
            Result.success()
        } else {
            Timber.e(exception)
            // A failed send is logged and ends with failure rather than retry, so WorkManager
            // drops this request and fails any work chained after it.
            Result.failure()
        }
    }

    companion object {
        private const val KEY_PROBLEM_TEXT = "ProblemText"
        private const val KEY_TRACKING_ID = "TrackingId"

        fun createWorkerRequest(
            text: String,
            trackingId: String
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SendUserFeedbackWorker>().apply {
                setInputData(
                    workDataOf(
                        KEY_PROBLEM_TEXT to text,
                        KEY_TRACKING_ID to trackingId
                    )
                )
                setNetworkConstraints()
            }.build()
        }
    }
}
