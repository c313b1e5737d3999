/*
 * Specializes the paged post source for the feed: each fetched Post becomes a FeedItem through
 * toFeedItem, and a FeedItem's serverId serves as its paging key.
 */
package org.belrelix.wtplant.app.data.model.post

import kotlinx.coroutines.CoroutineScope

import org.belrelix.wtplant.api.WTPlantAPI
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.api.response.GetPostsResponse.Post
import org.belrelix.wtplant.app.data.model.FeedItem
import org.belrelix.wtplant.app.data.toFeedItem
import org.belrelix.wtplant.app.repository.IAnalyticsRepository

class FeedItemsDataSource(
    scope: CoroutineScope,
    plantService: WTPlantAPI,
    tokenUpdateController: TokenUpdateController,
    cache: FeedItemsCache,
    analyticsRepository: IAnalyticsRepository
) : ItemsDataSource<FeedItem>(scope, plantService, tokenUpdateController, cache, analyticsRepository) {

    override fun mapResult(data: List<Post>): List<FeedItem> = ArrayList<FeedItem>(data.size).apply {
        data.forEach { add(it.toFeedItem()) }
    }

    /**
     * Throws if serverId is null, so every FeedItem handed to paging must carry one.
     */
    override fun getKey(item: FeedItem): String = item.serverId!!
}
