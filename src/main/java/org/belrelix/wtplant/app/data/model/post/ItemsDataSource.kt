/*
 * Backs an ItemKeyedDataSource with a cache-first post loader that pages forward by post id.
 * loadInitial and loadAfter launch a coroutine in the given scope and run loadForKey.
 * processResult then maps the posts to T, or delivers an empty page and reports the error.
 * loadBefore does nothing, so paging only moves forward.
 */
package org.belrelix.wtplant.app.data.model.post

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import org.belrelix.wtplant.api.WTPlantAPI
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.model.dataResult
import org.belrelix.wtplant.api.response.GetPostsResponse
import org.belrelix.wtplant.api.response.GetPostsResponse.Post
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.TokenUpdateController
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.repository.IAnalyticsRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

abstract class ItemsDataSource<T : Any>(
    private val scope: CoroutineScope,
    private val plantService: WTPlantAPI,
    override val tokenUpdateController: TokenUpdateController,
    private val cache: FeedItemsCache,
    private val analyticsRepository: IAnalyticsRepository
) : ItemKeyedDataSource<String, T>(), HasAuthorizedRequests {

    /**
     * Observers see each load failure here, because the page callback only ever receives a list.
     */
    val errors = MutableLiveData<DataResult.Error<Any>>()

    abstract fun mapResult(data: List<Post>): List<T>

    override fun loadAfter(params: ItemKeyedDataSource.LoadParams<String>, callback: ItemKeyedDataSource.LoadCallback<T>) {
        scope.launch {
            processResult(loadForKey(params.key), callback)
        }
    }

    override fun loadBefore(params: ItemKeyedDataSource.LoadParams<String>, callback: ItemKeyedDataSource.LoadCallback<T>) = Unit

    override fun loadInitial(params: ItemKeyedDataSource.LoadInitialParams<String>, callback: ItemKeyedDataSource.LoadInitialCallback<T>) {
        scope.launch {
            processResult(loadForKey(null), callback)
        }
    }

    private fun processResult(result: DataResult<List<Post>>, callback: ItemKeyedDataSource.LoadCallback<T>) {
        when (result) {
            is DataResult.Success -> callback.onResult(mapResult(result.data))
            is DataResult.Error -> {
                // An empty page is still delivered so this load completes.
                callback.onResult(emptyList())
                errors.postValue(DataResult.Error(result.error))
            }
            is DataResult.Loading -> callback.onResult(emptyList())
        }
    }

    /**
     * The whole check, fetch and cache update runs under the mutex, so concurrent loads cannot
     * interleave their setValues calls.
     */
    suspend fun loadForKey(key: String?): DataResult<List<Post>> = cache.mutex.withLock {
        // The cache answers when it holds posts after this key, or when an empty page was stored
        // earlier.
        if (cache.hasCachedValues(key)) return DataResult.Success(cache.getValues(key))
        if (!key.isNullOrEmpty()) {
            val event = AnalyticsEvent.FEED_LOAD_MORE
        }

        val result = dataResult {
            makeAuthorizedRequest {
                // Starts at the createdAt of the key's post, or with none for a null or unknown
                // key, and asks for PAGE_SIZE posts.
                plantService.getPosts(
                    startsWith = cache.getItemByKey(key)?.createdAt,
                    show = GetPostsResponse.ShowType.AUTO_POSTS.typeValue,
                    limit = PAGE_SIZE,
                    tags = ""
                ).posts.orEmpty()
            }.asResult().getOrThrow()
        }.also {
            // Only a success changes the cache; an empty page marks the end of the feed.
            if (it is DataResult.Success) {
                cache.setValues(key, it.data)
            }
        }

        try {
            when (result) {
                is DataResult.Success -> {
                    // The page is read back from the cache so hidden posts are removed and it
                    // starts right after the key.
                    DataResult.Success(cache.getValues(key))
                }
                is DataResult.Error -> {
                    DataResult.Error(result.error)
                }
                is DataResult.Loading -> {
                    DataResult.Loading(result.data?.let { cache.getValues(key) })
                }
            }
        } catch (e: Exception) {
            DataResult.Error(e)
        }
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
