/*
 * Runs a background job that applies a folder change to a favorite plant, found by a numeric id,
 * and retries until the use case reports success. createWorkRequest stores the id and the folder's
 * enum name in the input data. doWork reads them back under the same keys and turns the name back
 * into a PlantFolder.
 */
package org.belrelix.wtplant.app.data.workers.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.usecases.favorites.IUpdateFavoriteFolderUseCase
import org.belrelix.wtplant.app.data.workers.setNetworkConstraints

class UpdateFavoriteFolderWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateFavoriteFolderUseCase: IUpdateFavoriteFolderUseCase
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing id reads as 0L and is passed on unchanged.
        val id = inputData.getLong(ID, 0L)
        val folderName = inputData.getString(FOLDER)
        // A missing name gives a null folder, which reaches the use case as null. A name that
        // matches no PlantFolder constant makes valueOf throw.
        val folder = folderName?.let { PlantFolder.valueOf(it) }

        val success = updateFavoriteFolderUseCase(id, folder)

        return if (success) {
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        private const val ID = "id"
        private const val FOLDER = "folder"

        fun createWorkRequest(id: Long, folder: PlantFolder?): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<UpdateFavoriteFolderWorker>().apply {
                // Only the enum name is stored, because Data holds primitives and strings, not
                // enums. A null folder stores a null string.
                setInputData(workDataOf(ID to id, FOLDER to folder?.name))
                setNetworkConstraints()
                addTag("my_plants_work")
            }.build()
        }
    }
}
