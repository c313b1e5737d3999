/*
 * Uploads locally stored billing data to a remote source as background work and maps the remote
 * outcome onto a WorkManager result. doWork delegates to sendData, which reads everything from
 * local storage, sends it in one call, and clears the local store only when the send reports
 * SUCCESS. A RETRY or FAILURE therefore leaves the data in place for a later run to read again.
 */
package org.belrelix.wtplant.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.billing_server.IBillingServerRemoteDataSource
import org.belrelix.wtplant.app.data.model.billing.BillingServerRetryStrategy

class BillingServerWorker(
    appContext: Context,
    params: WorkerParameters,
    private val billingServerLocalDataSource: IBillingServerLocalDataSource,
    private val billingServerRemoteDataSource: IBillingServerRemoteDataSource
) : CoroutineWorker(appContext, params) {

    companion object {

        /**
         * Carries no input data, because sendData reads what to send from local storage at run
         * time.
         */
        fun createBillingServerWorkRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<BillingServerWorker>()
                .setNetworkConstraints()
                .build()
        }
    }

    override suspend fun doWork(): Result {
        // The when has no else branch, so it must cover every BillingServerRetryStrategy value to
        // compile.
        return when (sendData()) {
            BillingServerRetryStrategy.SUCCESS -> Result.success()
            BillingServerRetryStrategy.RETRY -> Result.retry()
            BillingServerRetryStrategy.FAILURE -> Result.failure()
        }
    }

    private suspend fun sendData(): BillingServerRetryStrategy {
        val allData = billingServerLocalDataSource.getAllData()
        val result = billingServerRemoteDataSource.sendBillingInfo(allData)
        if (result == BillingServerRetryStrategy.SUCCESS) {
            billingServerLocalDataSource.clearData()
        }

        return result
    }
}
