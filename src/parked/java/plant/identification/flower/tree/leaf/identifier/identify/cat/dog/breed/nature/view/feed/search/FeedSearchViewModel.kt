/*
 * Backs a feed search screen by turning typed queries into paged repository lookups and publishing
 * the built list through the items MediatorLiveData. onSearchChanged starts a fresh search once
 * the query reaches MIN_CHARS_TO_SEARCH and resets paging state. onEndScrolled then asks for more,
 * passing lastItemTime as a cursor. Each lookup cancels the previous job, stores the results in
 * searchItems through saveValues and posts searchItems.buildItems(). Results posted to errors are
 * relayed into items with an empty list, and regaining connectivity re-runs the last query.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toSearchResponse
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PostRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.ObjectInfoParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.ObjectInfoV2Params
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search.Searchitems
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class FeedSearchViewModel(
    private val state: SavedStateHandle,
    private val postRepository: PostRepository,
    private val analytics: Analytics
) : ViewModel(), FeedSearchFragment.Adapter.ClickListener {

    companion object {

        const val MIN_CHARS_TO_SEARCH = 2

        /**
         * Saved-state key for the filter; both filterType and searchItems read it and fall back to
         * FilterType.ALL.
         */
        const val FILTER_KEY = "filter value"
        const val FIRST_PAGE = 1

    }

    private var page = FIRST_PAGE

    /**
     * Cleared by saveValues after every result, including failures, so a failed page can be
     * retried by scrolling again.
     */
    @Volatile
    private var isNextLoading = false

    @Volatile
    private var isLastPage = false

    private var lastInetAvailableState = false
    var router: Router? = null

    val filterType = MutableLiveData(state.get<FilterType>(FILTER_KEY) ?: FilterType.ALL)

    val errors = MutableLiveData<DataResult<List<SearchResponse>>?>(null)
    private val emptyErrorsData = listOf<FeedSearchFragment.SearchItem<Any>>()
    private val searchItems =
        Searchitems(state.get<FilterType>(FILTER_KEY) ?: FilterType.ALL, TopHotPredicate())
    val items =
        MediatorLiveData<DataResult<List<FeedSearchFragment.SearchItem<Any>>>>()
    var showKeyboard = true
    val lastQuery = MutableLiveData("")

    /**
     * Cursor passed to postRepository.query. It is zero for a new search and otherwise holds the
     * createdAt of the first item of the last non-empty successful page.
     */
    private var lastItemTime = 0L

    /**
     * Only the newest request may post results, so each query cancels this job before launching
     * another.
     */
    private var queryJob: Job? = null

    init {
        items.value = DataResult.Loading()
        // MediatorLiveData.addSource must run on the main thread, hence the Main dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            // A null error is ignored; otherwise the result keeps its own state but carries
            // emptyErrorsData as its list.
            items.addSource(errors) { result ->
                if (result != null) items.postValue(result.map {
                    emptyErrorsData
                })
            }
        }
    }

    /**
     * Setting isNextLoading stops onEndScrolled from starting overlapping page loads until
     * saveValues clears it.
     */
    private fun continueSearch(query: String, type: FilterType) {
        page++
        isNextLoading = true
        query(query, type, page)
    }

    fun onCreate() {}

    /**
     * When no item matches, the safe call yields null and the cast to a non-null SearchResponse
     * throws.
     */
    private fun find(id: String): SearchResponse =
        searchItems.buildItems().find { it.item is SearchResponse && it.item.id == id }?.item as SearchResponse

    /**
     * The flags are read once into locals; for example, with lastQuery "ro" a page is requested,
     * while "r" does nothing.
     */
    fun onEndScrolled() {
        val localIsLastPage = isLastPage
        val localIsNextLoading = isNextLoading
        if (localIsLastPage || localIsNextLoading) return
        val currentLastQuery = lastQuery.value
        if (currentLastQuery?.length ?: 0 >= MIN_CHARS_TO_SEARCH) {
            continueSearch(currentLastQuery!!, filterType.value!!)
        }
    }

    private fun query(searchQuery: String, type: FilterType, page: Int, clearLast: Boolean = false) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch(Dispatchers.Main) {
            val result = postRepository.query(searchQuery, lastItemTime)
            // Stops here if a newer query cancelled this job while the repository call was
            // suspended, so stale results never touch lastItemTime or items.
            ensureActive()
            if(result is DataResult.Success && !result.data.isNullOrEmpty())
                lastItemTime = result.data.first().createdAt
            // The posted value is the whole list rebuilt by searchItems, not only this page.
            items.postValue(saveValues(result.map {
                it.map { item ->
                    toSearchResponse(item)
                }
            }, clearLast).map {
                searchItems.buildItems()
            })
        }
    }

    private fun requestNewSearch(query: String, type: FilterType) {
        page = FIRST_PAGE
        lastItemTime = 0L
        isLastPage = false
        isNextLoading = true
        // Resetting the cursor and paging flags first makes the next lookup start from the
        // beginning instead of continuing an old query.
        if (query.isEmpty()) searchItems.clearSearchResults()
        query(query, type, FIRST_PAGE, true)
    }

    private fun saveValues(
        result: DataResult<List<SearchResponse>>,
        clearLast: Boolean = true
    ): DataResult<List<SearchResponse>> {
        // Only a Success updates stored results; an empty page sets isLastPage, which ends further
        // paging.
        if (result is DataResult.Success) {
            searchItems.setSearchResults(result.data, clearLast)
            isLastPage = result.data.isEmpty()
        }
        isNextLoading = false
        return result
    }

    fun onSearchChanged(query: String, force: Boolean = false) {
        // The force flag re-runs an unchanged query, as onInternetAvailable does.
        if (force || lastQuery.value != query) {
            lastQuery.value = query
            if (query.length >= MIN_CHARS_TO_SEARCH) {
                items.value = DataResult.Loading()
                requestNewSearch(query, filterType.value!!)
            } else {
                // Short queries never reach the repository; the list is rebuilt from what
                // searchItems already holds.
                sourceDataChanged()
            }
        }
    }

    private fun sourceDataChanged() {
        val currentQuery = lastQuery.value
        val currentValue = items.value
        val isSuccess = (currentValue is DataResult.Success)
        // A Loading or error state is left alone while a non-empty short query is typed.
        if (isSuccess || currentQuery.isNullOrEmpty()) {
            if (currentQuery.isNullOrEmpty()) {
                searchItems.clearSearchResults()
            }
            val itemsData = searchItems.buildItems()
            var valueForPost =
                if (itemsData.isEmpty() && currentQuery.isNullOrEmpty() && errors.value != null) {
                    errors.value!!.map {
                        emptyErrorsData
                    }
                } else {
                    DataResult.Success(itemsData)
                }
            items.postValue(valueForPost)
        }
    }

    fun onViewCreated() {
        showKeyboard = false
    }

    fun onBackClicked() {
        router!!.back()
    }

    inner class TopHotPredicate : Searchitems.TopHotPredicate {
        override fun test(hasPreviousSearchResults: Boolean): Boolean {
            // True when the query is shorter than MIN_CHARS_TO_SEARCH and either empty or without
            // previous results; for example, "" gives true, and "a" with previous results gives
            // false.
            return (lastQuery.value?.length
                ?: 0) < MIN_CHARS_TO_SEARCH && (lastQuery.value.isNullOrEmpty()
                    || !hasPreviousSearchResults)
        }
    }

    fun onInternetAvailable(inetAvailableState: Boolean) {
        // Acts only on a false-to-true change; because the stored state starts false, the first
        // available report also re-runs the query.
        if (inetAvailableState && !lastInetAvailableState) {
            onSearchChanged(lastQuery.value!!, true)
        }

        lastInetAvailableState = inetAvailableState
    }

    override fun onItemClicked(item: SearchResponse) {
        // ref2 takes precedence and opens the V2 screen; otherwise ref opens the older one, and
        // with neither a toast is shown.
        if (item.ref2 == null) {
            if (item.ref == null) {
                router?.showToast("Object doesn't contain description reference")
            } else {
                router?.navigate(
                    R.id.action_feedSearchFragment_to_objectInfoFragment,
                    bundleOf(
                        "object_info_params" to ObjectInfoParams.FromFeed(
                            item.id,
                            item.ref
                        )
                    )
                )
            }
        } else {
            router?.navigate(
                R.id.action_feedSearchFragment_to_objectInfoV2Fragment,
                bundleOf("object_info_v2_params" to ObjectInfoV2Params.FromFeed(item.image, item.ref2))
            )
        }
    }

    override fun onCloseItemClicked(id: String) {

    }


}
