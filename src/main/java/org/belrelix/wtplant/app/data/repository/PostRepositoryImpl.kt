/*
 * Reads auto posts from the API through authorized requests, either a fixed first batch or a paged
 * text search.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.api.WTPlantAPI
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.model.dataResult
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.repository.IPostRepository

class PostRepositoryImpl(
    private val plantService: WTPlantAPI,
    override val tokenUpdateController: TokenUpdateController,
) : IPostRepository, HasAuthorizedRequests {
    override suspend fun getPosts() {
        makeAuthorizedRequest {
            // Requests 10 auto posts with an empty tags filter; nothing is returned to the caller.
            plantService.getPosts(show = GetPostsResponse.ShowType.AUTO_POSTS.typeValue, limit = 10, tags = "")
        }
    }

    override suspend fun query(query: String, lastTime: Long): DataResult<List<GetPostsResponse.Post>> {
        return dataResult {
            makeAuthorizedRequest {
                plantService.getPosts(
                    startsWith = if (lastTime == 0L) null else lastTime,
                    show = GetPostsResponse.ShowType.AUTO_POSTS.typeValue,
                    search = query
                ).posts.orEmpty()
            }.asResult().getOrThrow()
        }
    }
}
