/*
 * Wraps the remote post search and lookup calls and queues new posts for upload. createPost
 * returns at once, and its work runs in a GlobalScope coroutine on the IO dispatcher. Inside one
 * database transaction it checks whether a sent post already exists for the image's trackingId and
 * marks the recognition as sent if there is none. Only in that case is a NewPost row inserted and
 * a SendNewPostWorker request enqueued with the new row id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import androidx.work.WorkManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.NewPost
import org.belrelix.wtplant.database.model.RecognitionResult

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.SendNewPostWorker
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PostRepository

internal class PostRepositoryImpl(
    private val database: WTPlantDatabase,
    private val remoteManager: RemoteManager,
    private val analytics: Analytics,
    private val workManager: WorkManager,
) : PostRepository {

    override suspend fun searchPosts(query: String): DataResult<List<GetPostsResponse.Post>> {
        val timeMillis = System.currentTimeMillis()
        // Uses the current time as the lastTime cursor for the search.
        val response = remoteManager.searchPosts(query, timeMillis)
        return if (response is DataResult.Success) {
            DataResult.Success(data = response.data)
        } else {
            // The cast assumes that any result which is not a Success is an Error.
            DataResult.Error((response as DataResult.Error).error)
        }
    }

    override suspend fun getPosts() {
        remoteManager.getPosts(fetchSize = 10)
    }

    override suspend fun query(query: String, lastTime: Long): DataResult<List<GetPostsResponse.Post>> {
        // A lastTime of 0 is passed as null instead of as a timestamp.
        return remoteManager.searchPosts(query, lastTime.takeIf { it != 0L })
    }

    override suspend fun getPostById(id: String): DataResult<GetPostsResponse.Post> {
        return remoteManager.getPostById(id)
    }

    override fun createPost(recognitionResultId: Long) {
        // checks that image hasn't been posted yet
        GlobalScope.launch(Dispatchers.IO) {
            // The check and the mark share one transaction, so this call marks the image only if
            // no sent post was found for it.
            val (result, alreadyPosted) = database.runInTransaction<Pair<RecognitionResult, Boolean>> {
                val dao = database.recognitionDao()
                val res = dao.getRecognitionResultById(recognitionResultId)
                // The non-null assertion throws inside the coroutine if no recognition has this
                // id.
                val posted = dao.getSentPostsForImage(res!!.trackingId).isNotEmpty()
                if (!posted) {
                    dao.markAutopostSent(res.id)
                }
                res to posted
            }

            if (!alreadyPosted) {
                result.apply {
                    // trackingId here takes the recognition's serverId, not the trackingId used in
                    // the check above.
                    val newPost = NewPost(
                        name = name,
                        type = type,
                        trackingId = serverId,
                        serverImageId = serverImageId,
                        additionalInfo = commonNames
                    )
                    // The inserted row id is what the worker request carries so the worker can
                    // find the post.
                    val postId = database.newPostDao().insertNewPost(newPost)
                    workManager.enqueue(SendNewPostWorker.createWorkRequest(postId))
                }
            }
        }
    }
}
