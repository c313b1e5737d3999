/*
 * Drives a paged feed that is shown either as single items or as triples, using two
 * LivePagedListBuilder pipelines whose data sources come from PlantRepository under the current
 * filter. Each new data source passes through withErrors, so its error stream feeds one shared
 * errors LiveData until that source is invalidated. Filter changes, refreshes and hide-and-report
 * all end in invalidateDataSources, which makes both factories build fresh sources that read
 * filterType again. The chosen filter and the last clicked item are kept in SavedStateHandle, and
 * clicks only navigate once a Router has been assigned.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.FeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TripleFeedItem
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.post.ItemsDataSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PlantRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.ObjectInfoParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.ObjectInfoV2Params
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class FeedViewModel(
    private val state: SavedStateHandle,
    val plantRepository: PlantRepository,
    private val analytics: Analytics
) : ViewModel(),
    FeedFragment.ListAdapter.OnFeedItemClickListener {

    companion object {
        const val FILTER_KEY = "filter value"
        const val REPORT_ITEM_KEY = "report item"
    }

    private val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()

    /**
     * Pages load 30 at a time, with 90 up front. Loading starts when the user is within 10 items
     * of the end, and the Int.MAX_VALUE limit means loaded pages are never dropped.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(30)
        .setPrefetchDistance(10)
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(90)
        .setMaxSize(Int.MAX_VALUE)
        .build()

    /**
     * create is called again after every invalidation, so each new source uses whatever filterType
     * holds at that moment.
     */
    private val dataSourceFactory: DataSource.Factory<String, FeedItem> =
        object : DataSource.Factory<String, FeedItem>() {
            override fun create(): DataSource<String, FeedItem> =
                withErrors(plantRepository.loadFeed(viewModelScope, filterType))
        }

    private val tripleDataSourceFactory: DataSource.Factory<String, TripleFeedItem> =
        object : DataSource.Factory<String, TripleFeedItem>() {
            override fun create(): DataSource<String, TripleFeedItem> =
                withErrors(plantRepository.loadTripleFeedItems(viewModelScope, filterType))
        }

    /**
     * Marked volatile because the factories read it on the fetch executor thread, while setFilter
     * writes it from another thread.
     */
    @Volatile
    private var filterType = state.get<FilterType>(FILTER_KEY) ?: FilterType.PLANTS

    var router: Router? = null

    val items = LivePagedListBuilder(dataSourceFactory, config)
        .setFetchExecutor(fetchExecutor)
        .build()

    val tripleItems = LivePagedListBuilder(tripleDataSourceFactory, config)
        .setFetchExecutor(fetchExecutor)
        .build()

    val inListMode = MutableLiveData(false)
    val errors = MediatorLiveData<DataResult.Error<Any>>()
    var reportItem = state.get<FeedItem>(REPORT_ITEM_KEY)

    /**
     * Adding and removing MediatorLiveData sources must happen on the main thread, so both are
     * launched on Dispatchers.Main. Removing the source on invalidation stops a replaced data
     * source from still posting errors.
     */
    private fun <T> withErrors(dataSource: ItemsDataSource<T>): DataSource<String, T> {
        viewModelScope.launch(Dispatchers.Main) {
            errors.addSource(dataSource.errors) { result ->
                // Skip repeated errors of the same kind
                val current = errors.value
                // For example, a second IOException right after a first one has the same class and
                // is dropped. Any result arriving while errors has no value is always posted.
                val hasSameErrorClass = current != null && current.error?.javaClass == result.error?.javaClass
                if (hasSameErrorClass.not()) {
                    errors.postValue(result)
                }
            }
        }
        dataSource.addInvalidatedCallback {
            viewModelScope.launch(Dispatchers.Main) {
                errors.removeSource(dataSource.errors)
            }
        }
        return dataSource
    }

    /**
     * The repository call runs on IO, and the sources are invalidated only after it returns, so
     * the reload starts after the hide has completed.
     */
    private fun onHideAndReport(feedItem: FeedItem) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                plantRepository.hideAndReport(feedItem)
            }
            invalidateDataSources()
        }
    }

    fun invalidateDataSources() {
        items.value?.dataSource?.invalidate()
        tripleItems.value?.dataSource?.invalidate()
    }

    /**
     * Every click first saves the item as the report target. A non-null ref2 takes priority and
     * opens the v2 screen. Otherwise a ref is required, and without one the user sees a toast. If
     * router is null, the method returns after saving the item.
     */
    override fun onFeedItemClicked(item: FeedItem) {
        reportItem = item
        state.set(REPORT_ITEM_KEY, item)
        if (item.ref2 != null) {
            val router = router ?: return
            val params = ObjectInfoV2Params.FromFeed(item.url, item.ref2)
            router.navigate(R.id.action_mainFragment_to_objectInfoV2Fragment, bundleOf("object_info_v2_params" to params))
        } else {
            if (item.ref == null) {
                router?.showToast("Object doesn't contain description reference")
                return
            }
            val router = router ?: return
            val params = ObjectInfoParams.FromFeed(item.serverId, item.ref)
            router.navigate(R.id.action_mainFragment_to_objectInfoFragment, bundleOf("object_info_params" to params))
        }
    }

    /**
     * Only records the item so a later hide-and-report can act on it. The false result goes back
     * to the calling listener.
     */
    override fun onFeedItemLongClicked(item: FeedItem): Boolean {
        reportItem = item
        state.set(REPORT_ITEM_KEY, item)
        return false
    }

    fun onHideAndReportClicked() {
        reportItem?.let { onHideAndReport(it) }
    }

    fun onSearchClicked() {
        router?.navigate(R.id.action_mainFragment_to_feedSearchFragment)
    }

    fun onSwitchListClicked() {
        // inListMode starts as false, so the non-null assertion holds as long as nothing sets the
        // value to null.
        inListMode.value = !inListMode.value!!
    }

    /**
     * Refreshes the repository for the current filter on IO, then invalidates both lists so they
     * reload.
     */
    fun refreshItems() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                plantRepository.refresh(filterType)
            }
            invalidateDataSources()
        }
    }

    fun setFilter(filterType: FilterType) {
        val analyticsEvent = when (filterType) {
            FilterType.ALL -> AnalyticsEvent.ACTION_ALL_BTN_FILTER
            FilterType.PLANTS -> AnalyticsEvent.ACTION_PLANT_BTN_FILTER
            FilterType.DOGS -> AnalyticsEvent.ACTION_DOG_BTN_FILTER
            FilterType.CATS -> AnalyticsEvent.ACTION_CAT_BTN_FILTER
        }
        // Choosing the filter that is already active skips both the saved-state write and the
        // reload.
        if (this.filterType != filterType) {
            this.filterType = filterType
            state.set(FILTER_KEY, filterType)
            invalidateDataSources()
        }
    }
}
