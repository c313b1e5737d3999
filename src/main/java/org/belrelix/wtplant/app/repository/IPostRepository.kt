/*
 * Defines a contract to load posts and to run a suspending text query that takes a lastTime value
 * and returns posts in a DataResult.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.GetPostsResponse

interface IPostRepository {

    suspend fun getPosts()
    suspend fun query(query: String, lastTime: Long): DataResult<List<GetPostsResponse.Post>>
}
