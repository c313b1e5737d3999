/*
 * Declares post access: fetching posts, querying with a lastTime value, searching by text, and
 * getting one post by its String id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.GetPostsResponse.Post

interface PostRepository {
    suspend fun getPosts()
    suspend fun query(query: String, lastTime: Long): DataResult<List<Post>>
    fun createPost(recognitionResultId: Long)
    suspend fun searchPosts(query: String): DataResult<List<Post>>
    /**
     * The return type is nullable around the DataResult, so callers must handle a null as well as
     * a failed result.
     */
    suspend fun getPostById(id: String): DataResult<Post>?
}
