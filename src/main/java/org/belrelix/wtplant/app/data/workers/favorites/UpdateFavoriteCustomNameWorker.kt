/*
 * Sends a favorite's new custom name through the update use case in a background job, and retries
 * until that use case returns true. createWorkRequest writes the id and name under the ID and
 * CUSTOM_NAME keys that doWork reads back.
 */
package org.belrelix.wtplant.app.data.workers.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.usecases.favorites.IUpdateFavoriteCustomNameUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class UpdateFavoriteCustomNameWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateFavoriteCustomNameUseCase: IUpdateFavoriteCustomNameUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val id = inputData.getLong(ID, 0L)
        // getString returns null when the key is absent, so the use case receives a nullable name
        // even though createWorkRequest takes a non-null String.
        val customName = inputData.getString(CUSTOM_NAME)
        val isSuccess = updateFavoriteCustomNameUseCase(id, customName)
        return when (isSuccess) {
            true -> Result.success()
            false -> Result.retry()
        }
    }

    companion object {

        private const val ID = "id"
        private const val CUSTOM_NAME = "custom_name"

        fun createWorkRequest(id: Long, customName: String) = OneTimeWorkRequestBuilder<UpdateFavoriteCustomNameWorker>()
            .setInputData(workDataOf(ID to id, CUSTOM_NAME to customName))
            .setNetworkConstraints()
            .addTag("my_plants_work")
            .build()
    }
}
