/*
 * Uploads one locally stored new post to the remote API as a WorkManager background job.
 * createWorkRequest puts the post's row id into the input data; doWork loads that row, builds a
 * one-item create-post request from it, and deletes the row only after a successful upload,
 * otherwise asking for a retry.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.request.CreatePostRequest
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.KoinComponent
import org.koin.core.inject

class SendNewPostWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val remoteDataSource: RemoteManager by inject()
    private val database: WTPlantDatabase by inject()

    /**
     * Defaults to 0 when the input data has no id entry.
     */
    private val id = params.inputData.getLong(ID, 0)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val post = database.newPostDao().getPostById(id)
        // Categories repeat the post's name and the type value also sent inside the content item.
        val categories = listOf(post.name, post.type.typeValue)
        val content = CreatePostRequest.Content(
            imageId = post.imageId,
            name = post.name,
            scientificName = post.commonNames,
            type = post.type.typeValue,
            objectId = post.objectId
        )
        val params = CreatePostRequest(
            text = "",
            content = listOf(content),
            is_published = true,
            cover = false,
            preview = true,
            categories = categories
        )
        val result = remoteDataSource.createPost(params)
        // Any non-Success result keeps the row, so a later attempt uploads it again.
        if (result is DataResult.Success) {
            database.newPostDao().deleteNewPost(post)
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {

        /**
         * Key written by createWorkRequest and read back in the constructor.
         */
        private const val ID = "id"

        fun createWorkRequest(id: Long): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<SendNewPostWorker>()
                .setInputData(workDataOf(ID to id))
                .setConnectedNetworkConstraints()
                .build()
        }
    }
}
