/*
 * A WorkManager job that syncs reminders with the server, taking the full-load flag from its input
 * data. A true result from the use case succeeds. False asks WorkManager to retry later; no path
 * here ends in failure. createWorkRequest builds the request with network constraints and its own
 * tag.
 */
package org.belrelix.wtplant.app.data.workers.reminders

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.usecases.reminders.ISyncRemindersUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SyncRemoteRemindersWorker(
    appContext: Context,
    params: WorkerParameters,
    private val syncRemindersUseCase: ISyncRemindersUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A request without the flag runs with fullDataLoad set to false.
        val fullDataLoad = inputData.getBoolean(FULL_DATA_LOAD, false)
        return if (syncRemindersUseCase(fullDataLoad)) Result.success() else Result.retry()
    }

    companion object {
        private const val FULL_DATA_LOAD = "full_data_load"

        fun createWorkRequest(fullDataLoad: Boolean): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SyncRemoteRemindersWorker>().apply {
                setInputData(workDataOf(FULL_DATA_LOAD to fullDataLoad))
                setNetworkConstraints()
                // This tag differs from the one used for the delete work, so the two can be
                // cancelled or observed separately.
                addTag("my_plants_sync_work")
            }.build()
        }
    }
}
