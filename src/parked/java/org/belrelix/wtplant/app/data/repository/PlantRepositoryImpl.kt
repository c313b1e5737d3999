/*
 * Creates feed data sources that share one FeedItemsCache per coroutine scope, told apart by the
 * scope's hash code. A new cache starts with every server id in the bad feed item table hidden;
 * hideFeedItem hides in the live cache and records to that table, and refresh resets the live
 * cache under its mutex.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.toBadFeedItem
import org.belrelix.wtplant.app.data.model.FeedItem
import org.belrelix.wtplant.app.data.model.post.FeedItemsCache
import org.belrelix.wtplant.app.data.model.post.FeedItemsDataSource
import org.belrelix.wtplant.app.data.model.post.TripleFeedItemsDataSource
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IPlantRepository
import org.belrelix.wtplant.database.WTPlantDatabase

class PlantRepositoryImpl(
    private val database: WTPlantDatabase,
    private val remoteManager: RemoteManager,
    private val analyticsRepository: IAnalyticsRepository
) : IPlantRepository {
    @Volatile
    private var cache: Pair<Int, FeedItemsCache>? = null

    @Synchronized
    private fun checkCache(scopeCode: Int) {
        // A scope with a different hash replaces the cache; data sources made for the earlier
        // scope keep the old object, which hideFeedItem and refresh no longer touch.
        if (cache?.first != scopeCode) {
            cache = Pair(
                scopeCode,
                FeedItemsCache().apply {
                    hideAll(
                        database.badFeedItemDao().getAll()
                            .map { it.serverId }
                    )
                }
            )
        }
    }

    override suspend fun getPosts() {
        remoteManager.getPosts(limit = 10)
    }

    override suspend fun hideFeedItem(feedItem: FeedItem): DataResult<Boolean> {
        // With no cache yet only the database is written, and the next new cache picks the item up
        // from there.
        cache?.second?.hide(feedItem.serverId)
        // Success(false) when insert returns -1; this method never returns an Error.
        val result = database.badFeedItemDao().insert(feedItem.toBadFeedItem(false)) != -1L
        return DataResult.Success(result)
    }

    override fun loadFeed(scope: CoroutineScope): FeedItemsDataSource {
        // Same monitor as the @Synchronized checkCache, so the check and the read of cache happen
        // as one step; the !! holds because checkCache has just set it.
        val feedCache = synchronized(this) {
            checkCache(scope.hashCode())
            cache!!.second
        }
        return FeedItemsDataSource(
            scope = scope,
            remoteManager = remoteManager,
            cache = feedCache,
            analyticsRepository = analyticsRepository
        )
    }

    override fun loadTripleFeedItems(scope: CoroutineScope): TripleFeedItemsDataSource {
        val feedCache = synchronized(this) {
            checkCache(scope.hashCode())
            cache!!.second
        }
        return TripleFeedItemsDataSource(
            scope = scope,
            remoteManager = remoteManager,
            cache = feedCache,
            analyticsRepository = analyticsRepository
        )
    }

    override suspend fun refresh() {
        // Nothing to reset before any feed was loaded.
        val feedCache = cache?.second ?: return
        feedCache.mutex.withLock {
            feedCache.resetValues()
        }
    }
}
