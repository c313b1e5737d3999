/*
 * Drives a feed screen that shows the same repository feed as two paged lists, one of single items
 * and one of triple items, both built with one shared paging config on the IO executor. Each data
 * source the factories create is wrapped so its errors reach one merged errors stream, and it is
 * detached again when that source is invalidated. Click and long-click store the chosen item as
 * the report target in memory and in SavedStateHandle. Hiding or refreshing runs on the IO
 * dispatcher and then invalidates both lists so their factories build fresh sources.
 */
package org.belrelix.wtplant.app.view.feed

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.model.FeedItem
import org.belrelix.wtplant.app.data.model.TripleFeedItem
import org.belrelix.wtplant.app.data.model.post.ItemsDataSource
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IPlantRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class FeedViewModel(
    private val state: SavedStateHandle,
    private val plantRepository: IPlantRepository,
    private val analyticsRepository: IAnalyticsRepository
) : BaseViewModel(), FeedFragment.ListAdapter.OnFeedItemClickListener {

    companion object {
        const val REPORT_ITEM_KEY = "report item"
    }

    /**
     * Pages hold 30 items and the first load asks for 90, which is three pages. The next page is
     * fetched when the user is 10 items from the end. With no placeholders, the list size grows
     * only as items load, and a max size of Int.MAX_VALUE means loaded pages are never dropped.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(30)
        .setPrefetchDistance(10)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(90)
        .setMaxSize(Int.MAX_VALUE)
        .build()
    /**
     * LivePagedListBuilder calls create() again after every invalidation, so each reload gets a
     * new source that is already hooked into the errors stream.
     */
    private val dataSourceFactory = object : DataSource.Factory<String, FeedItem>() {
        override fun create(): DataSource<String, FeedItem> =
            withErrors(plantRepository.loadFeed(viewModelScope))
    }
    private val tripleDataSourceFactory = object : DataSource.Factory<String, TripleFeedItem>() {
        override fun create(): DataSource<String, TripleFeedItem> =
            withErrors(plantRepository.loadTripleFeedItems(viewModelScope))
    }

    private val ioExecutor = ArchTaskExecutor.getIOThreadExecutor()

    val items: LiveData<PagedList<FeedItem>> = LivePagedListBuilder(dataSourceFactory, config)
        .setFetchExecutor(ioExecutor)
        .build()
    val tripleItems: LiveData<PagedList<TripleFeedItem>> =
        LivePagedListBuilder(tripleDataSourceFactory, config)
            .setFetchExecutor(ioExecutor)
            .build()
    /**
     * Starts false, which onSwitchListClicked reads as gallery mode; it is never set to null,
     * which the !! there depends on.
     */
    val inListMode = MutableLiveData(false)

    val errors: MediatorLiveData<DataResult.Error<Any>> = MediatorLiveData()

    /**
     * Read back from saved state on creation so that a pending hide-and-report target survives the
     * view model being recreated.
     */
    var reportItem: FeedItem? = state[REPORT_ITEM_KEY]

    /**
     * Each invalidation makes the builders emit a new PagedList from a new source. If a list has
     * not been built yet, its value is null and nothing happens.
     */
    private fun invalidateDataSources() {
        items.value?.dataSource?.invalidate()
        tripleItems.value?.dataSource?.invalidate()
    }

    /**
     * The repository call runs on IO; invalidation then runs back on the scope's main dispatcher,
     * only after that call has finished.
     */
    private fun onHideAndReport(item: FeedItem) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            plantRepository.hideFeedItem(item)
        }
        invalidateDataSources()
    }

    /**
     * addSource and removeSource on a MediatorLiveData must run on the main thread, while create()
     * may run on the fetch executor, hence the Main launches. Example: two IOExceptions in a row
     * post only the first; a later error of another class is posted.
     */
    private fun <T : Any> withErrors(dataSource: ItemsDataSource<T>): DataSource<String, T> {
        viewModelScope.launch(Dispatchers.Main) {
            errors.addSource(dataSource.errors) { e ->
                // only a new kind of error is passed on
                val value = errors.value
                if (value == null || value.error?.javaClass != e.error?.javaClass) {
                    errors.postValue(e)
                }
            }
        }
        // Removing the source stops a dead source from feeding errors and keeps sources from
        // piling up on the mediator across reloads.
        dataSource.addInvalidatedCallback {
            viewModelScope.launch(Dispatchers.Main) {
                errors.removeSource(dataSource.errors)
            }
        }
        return dataSource
    }

    fun onClickedHideAndReport() {
        // the event is built but not sent
        val event = AnalyticsEvent.HIDE_AND_REPORT_VIEW
        val params = mapOf("from" to "Feed")
    }

    /**
     * The item is stored as the report target before opening its details, and its url and ref go
     * to the next screen under "object_info_params".
     */
    override fun onFeedItemClicked(item: FeedItem) {
        reportItem = item
        state[REPORT_ITEM_KEY] = item
        val event = AnalyticsEvent.POST_OPEN
        val args = bundleOf("object_info_params" to ObjectInfoParams.FromFeed(item.url, item.ref()))
        navigateTo(R.id.action_mainFragment_to_objectInfoFragment, args)
    }

    /**
     * Only records the item for a later hide-and-report; it does not navigate.
     */
    override fun onFeedItemLongClicked(item: FeedItem): Boolean {
        reportItem = item
        state[REPORT_ITEM_KEY] = item
        return false
    }

    fun onHideAndReportClicked() {
        // Does nothing if no item was ever clicked or long-clicked.
        reportItem?.let(::onHideAndReport)
    }

    fun onSearchClicked() {
        navigateTo(R.id.action_mainFragment_to_feedSearchFragment)
    }

    fun onSwitchListClicked() {
        // Toggles the mode; for example, false becomes true, and type becomes "list".
        inListMode.value = !inListMode.value!!
        val type = if (inListMode.value == true) "list" else "gallery"
        // the event is built but not sent
        val event = AnalyticsEvent.ACTION_SWITCH_FEED_VIEW_BTN
        val params = mapOf("Type" to type)
    }

    /**
     * Follows the same order as hiding: the repository refresh completes on IO before both lists
     * are invalidated.
     */
    fun refreshItems() {
        val event = AnalyticsEvent.FEED_REFRESH
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                plantRepository.refresh()
            }
            invalidateDataSources()
        }
    }
}
