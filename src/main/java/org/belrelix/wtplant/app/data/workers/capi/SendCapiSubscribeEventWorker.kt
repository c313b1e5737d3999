/*
 * Sends a subscribe event from WorkManager. It takes the same three inputs as the purchase worker:
 * CAPI data, device id and purchase info. createWorkRequest writes them under fixed keys, and
 * doWork reads them back and calls the injected use case. A missing key or a CapiRemoteException
 * ends the work as failed, and any other unsuccessful result is retried.
 */
package org.belrelix.wtplant.app.data.workers.capi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.data.usecases.capi.CapiRemoteException
import org.belrelix.wtplant.app.data.usecases.capi.ICapiSubscribeEventUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SendCapiSubscribeEventWorker(
    appContext: Context,
    params: WorkerParameters,
    private val sendCapiSubscribeEventUseCase: ICapiSubscribeEventUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val data = inputData.getString(KEY_DATA)
        val deviceId = inputData.getString(KEY_DEVICE_ID)
        // All three values are required. If any one is absent the job fails without calling the
        // use case.
        val purchaseInfo = inputData.getString(KEY_PURCHASE_INFO)
        if (data == null || deviceId == null || purchaseInfo == null) {
            return Result.failure()
        }
        return try {
            // A result whose isSuccess is false is treated as temporary, so WorkManager schedules
            // the job again with unchanged input.
            if (sendCapiSubscribeEventUseCase(data, deviceId, purchaseInfo).isSuccess) {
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
         * doWork depends on these exact strings. Changing a key here changes both sides together,
         * but jobs that were already enqueued keep the old keys.
         */
        private const val KEY_DATA = "capi_data"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_PURCHASE_INFO = "purchase_info"

        /**
         * The request is only built here; enqueueing and uniqueness are left to the caller.
         */
        fun createWorkRequest(
            capiDataString: String,
            deviceId: String,
            purchaseInfoString: String
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SendCapiSubscribeEventWorker>()
                .setInputData(
                    Data.Builder()
                        .putString(KEY_DATA, capiDataString)
                        .putString(KEY_DEVICE_ID, deviceId)
                        .putString(KEY_PURCHASE_INFO, purchaseInfoString)
                        .build()
                )
                .setNetworkConstraints()
                .build()
        }
    }
}
