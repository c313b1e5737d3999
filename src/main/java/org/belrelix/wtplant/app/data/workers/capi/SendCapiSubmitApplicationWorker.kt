/*
 * Hands one string to a use case as background work. createWorkRequest stores the string under
 * KEY_DATA, and doWork reads it back from the input and passes it to the injected use case.
 */
package org.belrelix.wtplant.app.data.workers.capi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.usecases.capi.ICapiSubmitApplicationUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SendCapiSubmitApplicationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val capiSubmitApplicationUseCase: ICapiSubmitApplicationUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Missing input is a permanent failure, because the stored data cannot change between
        // attempts.
        val data = inputData.getString(KEY_DATA) ?: return Result.failure()

        // A failed use case result maps to retry, so WorkManager runs the same request again with
        // the same input.
        return capiSubmitApplicationUseCase(data).fold(
            onSuccess = { Result.success() },
            onFailure = { Result.retry() }
        )
    }

    companion object {
        private const val KEY_DATA = "key_data"
        fun createWorkRequest(capiString: String): OneTimeWorkRequest {
            val data = workDataOf(
                KEY_DATA to capiString
            )
            return OneTimeWorkRequestBuilder<SendCapiSubmitApplicationWorker>()
                .setInputData(data)
                .setNetworkConstraints()
                .build()
        }
    }

}
