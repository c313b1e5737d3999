/*
 * Runs a favorites sync job that takes no input data, succeeding when the sync use case returns
 * true and asking WorkManager to retry otherwise.
 */
package org.belrelix.wtplant.app.data.workers.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import org.belrelix.wtplant.app.data.usecases.favorites.ISyncFavoritePlantsUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class SyncRemoteFavoritesWorker(
    appContext: Context,
    params: WorkerParameters,
    private val syncFavoritePlantsUseCase: ISyncFavoritePlantsUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val isSuccess = syncFavoritePlantsUseCase()
        return when (isSuccess) {
            true -> Result.success()
            false -> Result.retry()
        }
    }

    companion object {

        /**
         * The my_plants_sync_work tag is kept apart from the my_plants_work tag used by the other
         * favorite workers, so sync work can be observed or cancelled by tag alone.
         */
        fun createWorkRequest() = OneTimeWorkRequestBuilder<SyncRemoteFavoritesWorker>()
            .setNetworkConstraints()
            .addTag("my_plants_sync_work")
            .build()
    }
}
