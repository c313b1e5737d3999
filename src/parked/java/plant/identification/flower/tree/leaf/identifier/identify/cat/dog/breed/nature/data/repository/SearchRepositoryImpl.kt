/*
 * Serves plant search by reading recent searches and top-hot plants from the local database as
 * LiveData, and by fetching queries and the top-hot list from the remote manager. A top-hot
 * refresh goes through topHotItems, which works under a mutex. It reuses a short-lived in-memory
 * result or fetches a new one. On success it replaces the stored top-hot rows with the plant-type
 * ones, which then reach observers of loadTopHot through the database.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.TopHot
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toSearchRecent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toSearchResponse
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toTopHot
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.SearchRepository

class SearchRepositoryImpl(
    private val database: WTPlantDatabase,
    private val remoteManager: RemoteManager
) : SearchRepository {

    /**
     * Both fields change in place only inside the mutex; a time of 0 makes the first call fetch
     * from remote.
     */
    data class CacheItem(
        @Volatile var time: Long,
        @Volatile var items: DataResult<List<SearchResponse>>
    )

    private val mutex = Mutex()
    private val cache = CacheItem(0, DataResult.Success(emptyList()))

    companion object {
        /**
         * Milliseconds, compared with differences of System.currentTimeMillis.
         */
        const val CACHE_LIFETIME = 3000
        const val PAGE_SIZE = 15
    }

    override fun loadAllRecents(): LiveData<DataResult<List<SearchResponse>>> {
        return database.searchRecentDao().loadAll().map {
            DataResult.Success(it.map { it.toSearchResponse() })
        }
    }

    override fun loadTopHot(): LiveData<DataResult<List<TopHot>>> {
        return database.topHotDao().loadAll().map {
            DataResult.Success(
                it.filter { plant -> plant.type == FilterType.PLANTS }
            )
        }
    }

    override suspend fun saveRecent(item: SearchResponse) {
        // Deleting by server id before inserting keeps a single row per item, so a repeated search
        // becomes a fresh entry.
        database.searchRecentDao().apply {
            deleteByServerId(item.id)
            insert(item.toSearchRecent())
        }
    }

    override suspend fun deleteRecent(item: SearchResponse) {
        database.searchRecentDao().deleteByServerId(item.id)
    }

    override suspend fun updateTopHot(): DataResult<List<SearchResponse>>? {
        val topHot = topHotItems()
        // A success is dropped because its rows already reach the UI through loadTopHot.
        return if (topHot is DataResult.Error) topHot else null
    }

    override suspend fun query(
        query: String,
        filterType: FilterType,
        page: Int
    ): DataResult<List<SearchResponse>> {
        // ALL sends an empty type string, and every other filter sends its typeValue.
        val type = if (filterType == FilterType.ALL) "" else filterType.typeValue
        return remoteManager.search(query, type, page, PAGE_SIZE)
    }

    // Returns the cached result while it is younger than CACHE_LIFETIME ms, otherwise refreshes it from remote.
    suspend fun topHotItems(): DataResult<List<SearchResponse>> {
        return mutex.withLock {
            // Cached at 10000 ms, a call at 12000 gives 2000, which is not over 3000, so the cache
            // is returned. A call at 13001 refetches.
            if (System.currentTimeMillis() - cache.time > CACHE_LIFETIME) {
                // An error is returned but not cached, so the old time stays and the next call
                // retries.
                return@withLock remoteManager.topHot().also { dataResult ->
                    if (dataResult is DataResult.Success) {
                        database.topHotDao().deleteAll()
                        database.topHotDao().insertAll(
                            dataResult.data.map { it.toTopHot() }
                                .filter { it.type == FilterType.PLANTS }
                        )
                        cache.apply {
                            time = System.currentTimeMillis()
                            items = dataResult
                        }
                    }
                }
            }
            return@withLock cache.items
        }
    }
}
