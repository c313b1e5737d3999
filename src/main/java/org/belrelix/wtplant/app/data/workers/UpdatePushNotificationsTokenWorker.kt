/*
 * Refreshes the push notifications token in the background through a work request that the
 * companion builds, and that request runs only once the device has a connected network.
 */
package org.belrelix.wtplant.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.repository.IPushNotificationsTokenRepository

class UpdatePushNotificationsTokenWorker(
    appContext: Context,
    params: WorkerParameters,
    private val pushNotificationsTokenRepository: IPushNotificationsTokenRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = when {
        // A failed token update returns retry, so WorkManager reschedules the work rather than
        // ending it.
        pushNotificationsTokenRepository.updateToken().isSuccess -> Result.success()
        else -> Result.retry()
    }

    companion object {

        fun createWorkRequest(): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<UpdatePushNotificationsTokenWorker>()
                .setNetworkConstraints()
                .build()
    }
}
