/*
 * Serves the plant feed and the report actions, backed by the local database and the remote
 * manager. One cache is kept, keyed by the hash code of the coroutine scope that asks for a data
 * source. When a different scope asks, the cache is rebuilt with every item already stored as bad
 * hidden. Both kinds of data source get that same cache. Reporting a feed item hides it in the
 * cache and stores it locally with a flag for whether the server accepted the report, and
 * syncReportedFeedItems later retries the entries whose flag is still false.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.FilterType

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toBadFeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.FeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post.FeedItemsCache
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post.FeedItemsDataSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post.TripleFeedItemsDataSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PlantRepository

internal class PlantRepositoryImpl(
    private val database: WTPlantDatabase,
    private val remoteManager: RemoteManager,
    private val analytics: Analytics,
) : PlantRepository {

    /**
     * Holds the scope hash and its cache; checkCache writes it under a lock, and other methods
     * read it without one.
     */
    @Volatile
    private var cache: Pair<Int, FeedItemsCache>? = null

    // Builds a new cache for each new scope, hiding items already stored as bad.
    @Synchronized
    private fun checkCache(id: Int) {
        // Example: two calls with scope hash 42 keep one cache; a later call with hash 77 replaces
        // it, so only the hides stored in the database carry over.
        if (cache?.first != id) {
            cache = id to FeedItemsCache().apply {
                hideAll(
                    items = database.badFeedItemDao()
                        .getAll()
                        .map { it.serverId }
                )
            }
        }
    }

    override suspend fun getPosts() {
        remoteManager.getPosts(fetchSize = 10)
    }

    override suspend fun hideAndReport(id: Long): DataResult<Boolean> {
        val result = database.recognitionDao().getRecognitionResultById(id)
        if (result != null) {
            return remoteManager.hideAndReport(result.serverId)
        }
        return DataResult.Error(Throwable("Can't get recognition"))
    }

    override suspend fun hideAndReport(item: FeedItem): DataResult<Boolean> {
        val response = remoteManager.hideAndReport(item.serverId)
        // Hides the item even when the server call failed; this does nothing if no data source has
        // built a cache yet.
        cache?.second?.hide(item.serverId)

        // The item is stored as bad in both cases; reported is true only on a Success whose data
        // is true, and otherwise the sync retries it.
        if (response is DataResult.Success && response.data) {
            database.badFeedItemDao().insert(item.toBadFeedItem(true))
        } else {
            database.badFeedItemDao().insert(item.toBadFeedItem(false))
        }
        return response
    }

    override fun loadFeed(scope: CoroutineScope, filterType: FilterType): FeedItemsDataSource {
        // checkCache always leaves a cache in place, which the non-null assertion below relies on.
        checkCache(scope.hashCode())
        return FeedItemsDataSource(
            scope = scope,
            remoteManager = remoteManager,
            feedFilter = filterType,
            cache = cache!!.second,
            analytics = analytics,
        )
    }

    override fun loadTripleFeedItems(
        scope: CoroutineScope,
        filterType: FilterType,
    ): TripleFeedItemsDataSource {
        checkCache(scope.hashCode())
        return TripleFeedItemsDataSource(
            scope = scope,
            remoteManager = remoteManager,
            feedFilter = filterType,
            cache = cache!!.second,
            analytics = analytics,
        )
    }

    /**
     * Does nothing until some data source has created the cache; the reset runs under the cache's
     * own mutex.
     */
    override suspend fun refresh(filterType: FilterType) {
        cache?.second?.apply {
            mutex.withLock {
                resetValues(filterType.typeValue)
            }
        }
    }

    /**
     * Each unreported item whose retry succeeds is marked reported and saved; items that fail keep
     * their flag and are tried again on the next call.
     */
    override suspend fun syncReportedFeedItems() {
        database.badFeedItemDao()
            .getAll()
            .filterNot { it.reported }
            .forEach {
                val response = remoteManager.hideAndReport(it.serverId)
                if (response is DataResult.Success && response.data) {
                    it.reported = true
                    database.badFeedItemDao().update(it)
                }
            }
    }
}
