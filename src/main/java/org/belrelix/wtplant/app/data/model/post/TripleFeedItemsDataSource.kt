/*
 * Turns a page of fetched posts into rows of up to three feed items and keys each row for the
 * ItemsDataSource base it extends.
 */
package org.belrelix.wtplant.app.data.model.post

import kotlinx.coroutines.CoroutineScope
import org.belrelix.wtplant.api.WTPlantAPI
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.app.data.toFeedItem
import org.belrelix.wtplant.app.data.model.TripleFeedItem
import org.belrelix.wtplant.app.repository.IAnalyticsRepository

class TripleFeedItemsDataSource(
    scope: CoroutineScope,
    plantService: WTPlantAPI,
    tokenUpdateController: TokenUpdateController,
    cache: FeedItemsCache,
    analyticsRepository: IAnalyticsRepository
) : ItemsDataSource<TripleFeedItem>(scope, plantService, tokenUpdateController, cache, analyticsRepository) {
    override fun getKey(item: TripleFeedItem): String {
        // Keys a row by its last item's server id, so the row's feedItems must be non-null and
        // non-empty and that item must have a server id.
        return item.feedItems!!.last().serverId!!
    }

    override fun mapResult(data: List<GetPostsResponse.Post>): List<TripleFeedItem> {
        // Order is kept: 7 posts give rows of 3, 3 and 1, so only the final row can be short.
        return data.map { it.toFeedItem() }
            .chunked(3)
            .map { TripleFeedItem(ArrayList(it)) }
    }
}
