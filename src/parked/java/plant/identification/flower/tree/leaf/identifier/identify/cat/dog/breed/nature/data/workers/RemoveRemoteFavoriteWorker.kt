/*
 * Cancels the local reminders for a favorite and deletes its remote yard by server id.
 * createWorkRequest stores the server id and the reminder ids in the work input. doWork reads them
 * back, cancels each reminder through cancelReminderForId, then calls deleteMyYard. Any result
 * other than success returns retry, so the next attempt cancels the reminders again before it
 * retries the delete.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.cancelReminderForId

class RemoveRemoteFavoriteWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {
    private val remoteManager by inject<RemoteManager>()
    /**
     * This is nullable because getString returns null for a missing key, though createWorkRequest
     * always supplies one.
     */
    private val serverId = params.inputData.getString(SERVER_ID)
    // Data keeps long arrays as boxed Long[]
    private val remindersToCancel: LongArray? =
        (params.inputData.keyValueMap[REMINDER_IDS] as? Array<Long>)?.toLongArray()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Reminders are cancelled before the network call, so they stop even while the delete
        // keeps failing.
        remindersToCancel!!.forEach { applicationContext.cancelReminderForId(it) }
        val result = remoteManager.deleteMyYard(serverId)
        if (result is DataResult.Success) {
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        private const val SERVER_ID = "server_id"
        private const val REMINDER_IDS = "reminders_id"
        fun createWorkRequest(
            serverId: String,
            remindersToCancel: LongArray
        ) = OneTimeWorkRequestBuilder<RemoveRemoteFavoriteWorker>()
            .setInputData(
                workDataOf(
                    SERVER_ID to serverId,
                    REMINDER_IDS to remindersToCancel
                )
            )
            .setConnectedNetworkConstraints()
            .build()
    }
}
