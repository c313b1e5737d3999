/*
 * Sends a purchase event from WorkManager. createWorkRequest packs the CAPI data, device id and
 * purchase info strings into the request's input Data, and doWork later reads the same keys back
 * and passes them to the injected use case. A missing input or a CapiRemoteException ends the work
 * as failed. A result that is not a success asks WorkManager to run the job again.
 */
package org.belrelix.wtplant.app.data.workers.capi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.data.usecases.capi.CapiRemoteException
import org.belrelix.wtplant.app.data.usecases.capi.ICapiPurchaseEventUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SendCapiPurchaseEventWorker(
    appContext: Context,
    params: WorkerParameters,
    private val sendCapiPurchaseEventUseCase: ICapiPurchaseEventUseCase
) : CoroutineWorker(appContext, params) {

    /**
     * doWork keeps no attempt count of its own, so every unsuccessful result leads to another run
     * with the same three strings until the use case succeeds or throws CapiRemoteException.
     */
    override suspend fun doWork(): Result {
        val data = inputData.getString(KEY_DATA)
        val deviceId = inputData.getString(KEY_DEVICE_ID)
        val purchaseInfo = inputData.getString(KEY_PURCHASE_INFO)
        // A retry would read the same input Data again, so a missing key fails at once instead of
        // retrying.
        if (data == null || deviceId == null || purchaseInfo == null) {
            return Result.failure()
        }
        return try {
            if (sendCapiPurchaseEventUseCase(data, deviceId, purchaseInfo).isSuccess) {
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
         * These key strings are the only link between createWorkRequest and doWork. Renaming one
         * side alone makes every such job stop at the null check.
         */
        private const val KEY_DATA = "capi_data"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_PURCHASE_INFO = "purchase_info"

        /**
         * Only builds the request; the caller still has to enqueue it.
         */
        fun createWorkRequest(
            capiDataString: String,
            deviceId: String,
            purchaseInfoString: String
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SendCapiPurchaseEventWorker>()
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
