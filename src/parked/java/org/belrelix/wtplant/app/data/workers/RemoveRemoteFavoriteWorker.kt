/*
 * Deletes a favorite's remote yard as background work, cancelling the favorite's reminders first.
 * createWorkRequest stores the server id and the reminder ids in the input data, and the worker
 * reads both when it is constructed. doWork cancels each reminder, then calls
 * RemoteManager.deleteMyYard. Any result other than success asks WorkManager to retry, so this
 * worker has no failure path.
 */
package org.belrelix.wtplant.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.utils.cancelReminderForId
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoveRemoteFavoriteWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    companion object {
        private const val SERVER_ID = "server_id"
        private const val REMINDER_IDS = "reminders_id"

        fun createWorkRequest(
            serverId: String,
            remindersToCancel: LongArray
        ): OneTimeWorkRequest {
            val data = workDataOf(
                SERVER_ID to serverId,
                REMINDER_IDS to remindersToCancel
            )
            val syncFavoritesRequest = OneTimeWorkRequest.Builder(RemoveRemoteFavoriteWorker::class.java)
                .setInputData(data)
                .setConnectedNetworkConstraints()
                .build()
            return syncFavoritesRequest
        }
    }

    private val remoteManager by inject<RemoteManager>()

    /**
     * A server id must be present in the input data, which createWorkRequest always supplies;
     * without it, the non-null assertion throws while the worker is being built.
     */
    private val serverId = workerParams.inputData.getString(SERVER_ID)!!
    /**
     * The reminder ids are read back as a boxed Long array and converted; any other stored type
     * yields null here.
     */
    private val remindersToCancel = (workerParams.inputData.keyValueMap[REMINDER_IDS] as? Array<Long>)?.toLongArray()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Cancellation runs before the delete call, so every retried attempt cancels the same
        // reminders again before trying the delete.
        remindersToCancel!!.forEach { cancelReminderForId(applicationContext, it) }

        when (remoteManager.deleteMyYard(serverId)) {
            is DataResult.Success ->
                return@withContext Result.success()

            else ->
                return@withContext Result.retry()
        }
    }
}
