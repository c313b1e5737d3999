/*
 * Runs a one-time background job that hands a favorite id to the add use case and turns its
 * Boolean result into success or retry. createWorkRequest stores the id under the private ID key,
 * and doWork reads it back under the same key.
 */
package org.belrelix.wtplant.app.data.workers.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.usecases.favorites.IAddRemoteFavoriteUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class AddRemoteFavoriteWorker(
    appContext: Context,
    params: WorkerParameters,
    private val addRemoteFavoriteUseCase: IAddRemoteFavoriteUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // If the input lacks this key, 0L reaches the use case unchanged.
        val id = inputData.getLong(ID, 0L)
        val isSuccess = addRemoteFavoriteUseCase(id)
        return when (isSuccess) {
            true -> Result.success()
            false -> Result.retry()
        }
    }

    companion object {

        private const val ID = "id"

        fun createWorkRequest(id: Long) = OneTimeWorkRequestBuilder<AddRemoteFavoriteWorker>()
            .setInputData(workDataOf(ID to id))
            .setNetworkConstraints()
            .addTag("my_plants_work")
            .build()
    }
}
