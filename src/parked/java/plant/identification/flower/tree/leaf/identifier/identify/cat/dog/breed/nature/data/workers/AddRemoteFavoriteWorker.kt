/*
 * Uploads a locally stored favorite to the server as a yard and stores the id the server returns
 * in the local row. createWorkRequest puts the local row id into the work input. WorkManager later
 * runs doWork, which loads the row, converts it with toCreateYardRequest and calls createMyYard. A
 * failed call returns retry, so WorkManager runs the same request again.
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
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toCreateYardRequest

class AddRemoteFavoriteWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {
    private val database by inject<WTPlantDatabase>()
    private val remoteManager by inject<RemoteManager>()
    /**
     * This falls back to 0 when the input has no id entry, but createWorkRequest always sets one.
     */
    private val id = params.inputData.getLong(ID, 0L)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A deleted or absent row ends the work as success, so no retry is scheduled for it.
        val favoriteEntity = database.favoriteDao().getById(id) ?: return@withContext Result.success()
        val createYardRequest = favoriteEntity.toCreateYardRequest()
        val result = remoteManager.createMyYard(createYardRequest)
        if (result is DataResult.Success) {
            // The server id is stored only on success, which links the local row to its remote
            // copy.
            database.favoriteDao().updateServerId(id, result.data.id)
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        private const val ID = "id"

        fun createWorkRequest(id: Long) = OneTimeWorkRequestBuilder<AddRemoteFavoriteWorker>()
            .setInputData(workDataOf(ID to id))
            .setConnectedNetworkConstraints()
            .build()
    }
}
