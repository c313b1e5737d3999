/*
 * Uploads a locally stored favorite to the server as a yard, as background work. createWorkRequest
 * puts the favorite's local row id into the input data, and the worker reads it back when it is
 * constructed. doWork loads that row, sends it through RemoteManager.createMyYard and, on success,
 * writes the returned server id onto the same row. A JSON parsing error fails the work, while
 * other errors and a loading result ask WorkManager to retry.
 */
package org.belrelix.wtplant.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.toCreateYardRequest
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddRemoteFavoriteWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    companion object {
        private const val ID = "id"

        /**
         * The request carries only the local id, so doWork reads the favorite's current row when
         * it runs rather than a snapshot taken at enqueue time.
         */
        fun createWorkRequest(id: Long): OneTimeWorkRequest {
            val data = workDataOf(ID to id)
            val syncFavoritesRequest = OneTimeWorkRequest.Builder(AddRemoteFavoriteWorker::class.java)
                .setInputData(data)
                .setConnectedNetworkConstraints()
                .build()
            return syncFavoritesRequest
        }
    }

    private val database: WTPlantDatabase by inject()
    private val remoteManager by inject<RemoteManager>()
    /**
     * A missing key or a value that is not a Long falls back to 0.
     */
    private val id = workerParams.inputData.keyValueMap[ID] as? Long ?: 0

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // If the row no longer exists, the work ends as successful, so WorkManager does not retry
        // an upload with nothing to send.
        val favorite = database.favoriteDao().getById(id) ?: return@withContext Result.success()
        when (val result = remoteManager.createMyYard(favorite.toCreateYardRequest())) {
            is DataResult.Success -> {
                // Storing the returned id links the local row to the remote yard.
                database.favoriteDao().updateServerId(id, result.data.id)
                return@withContext Result.success()
            }

            is DataResult.Error -> {
                // Errors of this type fail the work instead of retrying it
                if (result.error is JsonDataException) {
                    return@withContext Result.failure()
                }
                // Any other error is retried under WorkManager's backoff policy.
                return@withContext Result.retry()
            }

            is DataResult.Loading -> return@withContext Result.retry()
        }
    }
}
