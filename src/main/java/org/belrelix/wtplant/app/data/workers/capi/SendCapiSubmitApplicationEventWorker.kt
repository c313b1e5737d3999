/*
 * Sends a submit-application event from WorkManager. It follows the same path as the purchase
 * worker but carries only the CAPI data and the device id. The request built in the companion
 * stores both strings, and doWork reads them back for the use case. Missing input or a
 * CapiRemoteException fails the work, and any other unsuccessful result is retried.
 */
package org.belrelix.wtplant.app.data.workers.capi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.data.usecases.capi.CapiRemoteException
import org.belrelix.wtplant.app.data.usecases.capi.ICapiSubmitApplicationEventUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SendCapiSubmitApplicationEventWorker(
    appContext: Context,
    params: WorkerParameters,
    private val sendCapiSubmitApplicationEventUseCase: ICapiSubmitApplicationEventUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val data = inputData.getString(KEY_DATA)
        val deviceId = inputData.getString(KEY_DEVICE_ID)
        // A retry would see the same null again, so missing input fails immediately.
        if (data == null || deviceId == null) {
            return Result.failure()
        }
        return try {
            if (sendCapiSubmitApplicationEventUseCase(data, deviceId).isSuccess) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: CapiRemoteException) {
            // A remote rejection is final and is not retried
            Result.failure()
        }
    }

    companion object {

        /**
         * These keys have the same strings as the other CAPI workers. That causes no clash,
         * because each request carries its own Data.
         */
        private const val KEY_DATA = "capi_data"
        private const val KEY_DEVICE_ID = "device_id"

        /**
         * The key names must match the ones doWork reads; the built request is returned without
         * being enqueued.
         */
        fun createWorkRequest(
            capiDataString: String,
            deviceId: String
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SendCapiSubmitApplicationEventWorker>()
                .setInputData(
                    Data.Builder()
                        .putString(KEY_DATA, capiDataString)
                        .putString(KEY_DEVICE_ID, deviceId)
                        .build()
                )
                .setNetworkConstraints()
                .build()
        }
    }
}
