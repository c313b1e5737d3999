/*
 * Runs a paged post search for a feed screen and publishes the visible list through items.
 * onSearchChanged starts a fresh search once the text reaches two characters; shorter text only
 * rebuilds the list from searchItems without a network call. query cancels any running job,
 * fetches posts from postRepository using lastItemTime as the cursor, stores them in searchItems
 * through saveValues and posts the rebuilt list. onEndScrolled appends the next page while
 * isLastPage and isNextLoading are both false, and a network that becomes available again reruns
 * the last query.
 */
package org.belrelix.wtplant.app.view.feed.search

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.toSearchResponse
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IPostRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoParams
import org.belrelix.wtplant.app.view.search.Searchitems
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class FeedSearchViewModel(
    private val state: SavedStateHandle,
    private val postRepository: IPostRepository,
    private val appStateRepository: IAppStateRepository,
    private val analyticsRepository: IAnalyticsRepository,
) : BaseViewModel(),
    FeedSearchFragment.Adapter.ClickListener {

    companion object {
        /**
         * Saved-state key under which the selected FilterType is restored; without an entry the
         * filter falls back to FilterType.ALL.
         */
        const val FILTER_KEY = "filter value"

        /**
         * Queries shorter than this, for example "a", never reach postRepository and only rebuild
         * local items.
         */
        const val MIN_CHARS_TO_SEARCH = 2
        const val FIRST_PAGE = 1
    }

    /**
     * Set when a successful page comes back empty, which stops onEndScrolled from asking for more.
     */
    @Volatile
    private var isLastPage = false
    @Volatile
    private var isNextLoading = false
    /**
     * Cursor handed to postRepository.query; 0 means start from the beginning and is restored by
     * requestNewSearch.
     */
    private var lastItemTime = 0L

    val filterType = MutableLiveData(state.get<FilterType>(FILTER_KEY) ?: FilterType.ALL)
    val errors = MutableLiveData<DataResult<List<SearchResponse>>?>(null)
    private val emptyErrorsData = emptyList<FeedSearchFragment.SearchItem<Any>>()
    /**
     * Starts in Loading; each non-null errors value is mapped so that it carries emptyErrorsData
     * as its list, and the mapped value is posted to items.
     */
    val items = MediatorLiveData<DataResult<List<FeedSearchFragment.SearchItem<Any>>>>().apply {
        value = DataResult.Loading()
        viewModelScope.launch(Dispatchers.Main) {
            addSource(errors) { errors ->
                errors?.let {
                    this@apply.postValue(
                        it.map { _ ->
                            emptyErrorsData
                        }
                    )
                }
            }
        }
    }
    var showKeyboard = true
    /**
     * Starts as an empty string, so the non-null assertion in collectNetworkState holds until a
     * query is set.
     */
    val lastQuery = MutableLiveData("")

    private var page = FIRST_PAGE
    private var queryJob: Job? = null
    /**
     * Holds the stored results under the restored filter and builds the displayed list, asking
     * TopHotPredicate when to show its top items.
     */
    private val searchItems = Searchitems(
        state.get<FilterType>(FILTER_KEY) ?: FilterType.ALL,
        TopHotPredicate()
    )

    init {
        collectNetworkState()
    }

    private fun collectNetworkState() {
        viewModelScope.launch {
            appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }
                .collect {
                    // refresh = true forces a new request even though the query text has not
                    // changed.
                    onSearchChanged(lastQuery.value!!, refresh = true)
                }
        }
    }

    private fun continueSearch(query: String, filterType: FilterType?) {
        // page grows with each appended request, while the actual position comes from
        // lastItemTime.
        page++
        isNextLoading = true
        query(query, filterType, page, clearLast = false)
    }

    /**
     * Throws NullPointerException when no built item is a SearchResponse with the given id.
     */
    private fun find(id: String): SearchResponse {
        return searchItems.buildItems()
            .find { (it.item as? SearchResponse)?.id == id }!!
            .item as SearchResponse
    }

    private fun query(query: String, filterType: FilterType?, page: Int, clearLast: Boolean) {
        // Cancelling first means a newer request supersedes an older one wherever the repository
        // call honours cancellation.
        queryJob?.cancel()
        queryJob = viewModelScope.launch(Dispatchers.Main) {
            // Paging uses lastItemTime as the cursor, not the page number. A successful non-empty
            // page moves it to its last item's createdAt; empty or failed results leave it
            // unchanged.
            postRepository.query(query, lastItemTime).apply {
                if (this is DataResult.Success && !data.isNullOrEmpty()) {
                    lastItemTime = data.last().createdAt
                }
            }.map { posts ->
                posts.map { post ->
                    post.toSearchResponse()
                }
            }.let { responses ->
                saveValues(responses, clearLast)
            }.map {
                // Rebuilds from the whole of searchItems, so an appended page shows together with
                // the earlier ones.
                searchItems.buildItems()
            }.let { data ->
                items.postValue(data)
            }
        }
    }

    private fun requestNewSearch(query: String, filterType: FilterType?) {
        page = FIRST_PAGE
        // Resetting the cursor makes the next request start again from the first posts.
        lastItemTime = 0L
        isLastPage = false
        isNextLoading = true
        if (query.isEmpty()) {
            searchItems.clearSearchResults()
        }
        query(query, filterType, FIRST_PAGE, clearLast = true)
    }

    private fun saveValues(
        result: DataResult<List<SearchResponse>>,
        clearLast: Boolean = true,
    ): DataResult<List<SearchResponse>> {
        if (result is DataResult.Success) {
            searchItems.setSearchResults(result.data, clearLast)
            // A successful empty page, such as 0 posts after scrolling, marks the end of the
            // results.
            isLastPage = result.data.isEmpty()
        }
        // Cleared for failures too, so a later scroll can retry the same page.
        isNextLoading = false
        return result
    }

    private fun sourceDataChanged() {
        val query = lastQuery.value
        // Rebuilds only when items already hold a success or the query is empty; otherwise the
        // current loading or error state stays.
        if (items.value is DataResult.Success || query.isNullOrEmpty()) {
            if (query.isNullOrEmpty()) {
                searchItems.clearSearchResults()
            }
            val result = searchItems.buildItems()

            // An empty list for an empty query reports the stored error instead of an empty
            // success.
            if (result.isEmpty() && query.isNullOrEmpty() && errors.value != null) {
                errors.value!!.map { emptyErrorsData }
            } else {
                DataResult.Success(result)
            }.let { data ->
                items.postValue(data)
            }
        }
    }

    override fun onCloseItemClicked(id: String) {
    }

    override fun onItemClicked(item: SearchResponse) {
        val event = AnalyticsEvent.POST_OPEN
        // Throws IllegalStateException when both references are null; ref2 is preferred over ref.
        check(item.ref2 != null || item.ref != null) { "Object doesn't contain description reference" }
        val ref2 = item.ref2 ?: item.ref!!
        navigateTo(
            action = R.id.action_feedSearchFragment_to_objectInfoFragment,
            args = bundleOf("object_info_params" to ObjectInfoParams.FromFeed(item.image, ref2))
        )
    }

    fun onSearchChanged(query: String, refresh: Boolean = false) {
        if (refresh || lastQuery.value != query) {
            lastQuery.value = query
            if (query.length >= MIN_CHARS_TO_SEARCH) {
                // Loading is set at once on the main thread, before the request job starts.
                items.value = DataResult.Loading()
                requestNewSearch(query, filterType.value)
            } else {
                sourceDataChanged()
            }
        }
    }

    fun onEndScrolled() {
        // Both guards together keep more than one page request from being started at a time.
        if (!isLastPage && !isNextLoading) {
            lastQuery.value?.let { query ->
                if (query.length >= MIN_CHARS_TO_SEARCH) {
                    continueSearch(query, filterType.value)
                }
            }
        }
    }

    fun onViewCreated() {
        showKeyboard = false
    }

    fun onBackClicked() {
        navigateBack()
    }

    inner class TopHotPredicate : Searchitems.TopHotPredicate {
        override fun test(hasSearchResults: Boolean): Boolean {
            // Elvis binds tighter than <, so an absent query counts as length 0; "" gives true,
            // "a" gives true only without search results, and "ab" gives false.
            return lastQuery.value?.length ?: 0 < MIN_CHARS_TO_SEARCH &&
                    (lastQuery.value.isNullOrEmpty() || !hasSearchResults)
        }
    }
}
