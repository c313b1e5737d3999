/*
 * Hands purchase data to a use case as background work. createWorkRequest packs a string, a price
 * and a currency into the work input, and doWork reads them back and passes them on. Both sides
 * must use the same private key constants.
 */
package org.belrelix.wtplant.app.data.workers.capi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.usecases.capi.ICapiPurchaseUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SendCapiPurchaseWorker(
    appContext: Context,
    params: WorkerParameters,
    private val capiPurchaseUseCase: ICapiPurchaseUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // If the string or the currency is missing, the work ends as a permanent failure, because
        // the stored input cannot change on a retry.
        val data = inputData.getString(KEY_DATA_CAPI) ?: return Result.failure()
        // Price has no failure path: a missing key reads as 0.0 and the work still runs.
        val price: Double = inputData.getDouble(KEY_DATA_PRICE, 0.0)
        val currency: String = inputData.getString(KEY_DATA_CURRENCY) ?: return Result.failure()

        // Any failure from the use case becomes a retry.
        return capiPurchaseUseCase(data, price, currency).fold(
            onSuccess = { Result.success() },
            onFailure = { Result.retry() }
        )
    }

    companion object {
        private const val KEY_DATA_CAPI = "key_data_capi"
        private const val KEY_DATA_PRICE = "key_data_price"
        private const val KEY_DATA_CURRENCY = "key_data_currency"
        fun createWorkRequest(capiString: String, price: Double, currency: String): OneTimeWorkRequest {
            val data = workDataOf(
                KEY_DATA_CAPI to capiString,
                KEY_DATA_PRICE to price,
                KEY_DATA_CURRENCY to currency,
            )
            return OneTimeWorkRequestBuilder<SendCapiPurchaseWorker>()
                .setInputData(data)
                .setNetworkConstraints()
                .build()
        }
    }
}
