/*
 * Runs the removal of a favorite plant through the remove-marked use case and retries whenever
 * that use case reports failure. createWorkRequest packs the plant id and force flag into input
 * data under keys that doWork reads back, and can delay the first run.
 */
package org.belrelix.wtplant.app.data.workers.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import org.belrelix.wtplant.app.data.usecases.favorites.IRemoveMarkedFavoritePlantUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class RemoveMarkedFavoriteWorker(
    appContext: Context,
    params: WorkerParameters,
    private val removeMarkedFavoritePlantUseCase: IRemoveMarkedFavoritePlantUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Missing keys fall back to -1L for the id and false for forceDelete, and both values are
        // passed on without checks.
        val plantId = inputData.getLong(PLANT_ID, -1L)
        val forceDelete = inputData.getBoolean(FORCE_DELETE, false)
        val isSuccess = removeMarkedFavoritePlantUseCase(
            plantId = plantId,
            forceDelete = forceDelete
        )
        // false maps to Result.retry, so WorkManager reruns the job later instead of failing it.
        return when (isSuccess) {
            true -> Result.success()
            false -> Result.retry()
        }
    }

    companion object {

        private const val PLANT_ID = "plant_id"
        private const val FORCE_DELETE = "force_delete"

        fun createWorkRequest(
            plantId: Long,
            forceDelete: Boolean,
            delay: Long = 0,
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS
        ): OneTimeWorkRequest {
            val workRequestBuilder = OneTimeWorkRequestBuilder<RemoveMarkedFavoriteWorker>()
                .setInputData(
                    workDataOf(
                        PLANT_ID to plantId,
                        FORCE_DELETE to forceDelete
                    )
                )
                .apply {
                    // A zero or negative delay sets no initial delay, so the default of 0 makes
                    // the job eligible at once; delay 5 with TimeUnit.SECONDS holds it back five
                    // seconds.
                    if (delay > 0) {
                        setInitialDelay(delay, timeUnit)
                    }
                }
                .setNetworkConstraints()
                .addTag("my_plants_work")

            return workRequestBuilder.build()
        }
    }
}
