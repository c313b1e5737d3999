/*
 * Adapts ItemsDataSource to rows of three feed items: each server page of posts becomes FeedItems
 * chunked into TripleFeedItem groups. Paging keys come from the serverId of a row's last item.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post

import e.a.d0

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.database.model.FilterType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TripleFeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.FeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toFeedItem

class TripleFeedItemsDataSource constructor(
    scope: d0,
    remoteManager: RemoteManager,
    filterType: FilterType,
    cache: FeedItemsCache,
    analytics: Analytics
) : ItemsDataSource<TripleFeedItem>(scope, remoteManager, filterType, cache, analytics) {

    /**
     * mapResult never builds an empty group, so last() has an item.
     */
    override fun getKey(item: TripleFeedItem) = item.feedItems.last().serverId

    override fun mapResult(data: List<GetPostsResponse.Post>): List<TripleFeedItem> =
        data
            .map { it.toFeedItem() }
            .mapIndexed { index, feedItem -> index to feedItem }
            .fold(mutableListOf<MutableList<FeedItem>>()) { acc, item ->
                val (index, feedItem) = item
                // A new group starts at indices 0, 3, 6, …; seven posts give groups of 3, 3 and 1,
                // so the final row may be short.
                if (index % 3 == 0) acc.add(mutableListOf())
                acc.last().add(feedItem)
                acc
            }.fold(mutableListOf()) { acc, list ->
                acc.add(TripleFeedItem(list))
                // The second fold wraps each group, in order, as one TripleFeedItem.
                acc
            }
}
