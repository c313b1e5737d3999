/*
 * Defines a contract for the plant feed. Refresh, post loading and hiding a feed item all suspend.
 * Two non-suspending calls build feed data sources from the CoroutineScope the caller passes in.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.CoroutineScope
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.FeedItem
import org.belrelix.wtplant.app.data.model.post.FeedItemsDataSource
import org.belrelix.wtplant.app.data.model.post.TripleFeedItemsDataSource

interface IPlantRepository {
    suspend fun refresh()

    suspend fun getPosts()
    suspend fun hideFeedItem(item: FeedItem): DataResult<Boolean>
    fun loadFeed(scope: CoroutineScope): FeedItemsDataSource
    fun loadTripleFeedItems(scope: CoroutineScope): TripleFeedItemsDataSource
}
