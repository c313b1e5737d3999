package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.app.repository.IPostRepository

class PostRepositoryImpl(
    private val remoteManager: RemoteManager
) : IPostRepository {
    override suspend fun getPosts() {
        remoteManager.getPosts(limit = 10)
    }

    override suspend fun query(query: String, lastTime: Long): DataResult<List<GetPostsResponse.Post>> {
        // A lastTime of 0 means no earlier page, sent as null.
        return remoteManager.searchPosts(query, if (lastTime == 0L) null else lastTime)
    }
}
