/*
 * Backs a search screen by building one sectioned list of top-hot entries, recent picks and paged
 * search results, published through the `items` LiveData as a DataResult. Typed text arrives
 * through onSearchChanged. Two or more characters start a paged repository query on the IO
 * dispatcher, and its results are kept in `values` and merged into sections. Shorter text shows
 * only the top-hot and recents lists that the repository's LiveData sources keep current. The
 * chosen filter is kept in SavedStateHandle. `router` must be assigned before any click or back
 * handler runs, and onEndScrolled loads further pages of the current query.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.TopHot

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.toAnalyticsObjectType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toFilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toSearchResponse
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.SearchRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.ObjectInfoParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.ObjectInfoV2Params
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search.SearchFragment.Adapter.ViewType.CONTENT
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search.SearchFragment.Adapter.ViewType.HEADER
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.search.SearchFragment.Adapter.ViewType.SECTION_SEPARATOR
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class SearchViewModel(
    private val state: SavedStateHandle,
    internal val searchRepository: SearchRepository,
    internal val analytics: Analytics,
) : ViewModel(), SearchFragment.Adapter.ClickListener {

    companion object {
        /**
         * Key under which the chosen filter is saved in SavedStateHandle; the filterType
         * initializer reads it back and falls back to ALL when absent.
         */
        const val FILTER_KEY = "filter value"

        /**
         * Queries shorter than this never reach the repository; they show the top-hot and recents
         * sections instead.
         */
        const val MIN_CHARS_TO_SEARCH = 2

        const val FIRST_PAGE = 1

        /**
         * Fixed ids for section header rows; content rows get hashed ids from buildId instead.
         */
        const val SECTION_TOP_HOT_ID = -1L
        const val SECTION_TOP_HOT_NAME = R.string.top_hot_name
        const val MAX_TOP_HOT_COUNT = 6

        const val SECTION_RECENTS_ID = -2L
        const val SECTION_RECENTS_NAME = R.string.recents_name
        const val MAX_RECENTS_COUNT = 3

        const val SECTION_CONTENT_ID = -3L
        const val SECTION_CONTENT_NAME = R.string.content_name

        const val SECTION_TOP_HOT_SEPARATOR_ID = -4L

        const val SECTION_RECENTS_SEPARATOR_ID = -5L
    }

    /**
     * Must be set before onItemClicked or onBackClicked run, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: Router

    var showKeyboard = true
    val filterType = MutableLiveData<FilterType>(state.get<FilterType>(FILTER_KEY) ?: FilterType.ALL)
    val lastQuery = MutableLiveData("")

    /**
     * isNextLoading and isLastPage gate onEndScrolled; a request sets isNextLoading and saveValues
     * clears it once a result arrives.
     */
    @Volatile
    private var isNextLoading = false
    @Volatile
    private var isLastPage = false
    /**
     * Last requested page; continueSearch increments it and saveValues steps it back when a
     * follow-up page fails, so the next scroll retries the same page.
     */
    private var page = FIRST_PAGE
    private var queryJob: Job? = null

    val errors = MutableLiveData<DataResult<List<SearchResponse>>?>(null)

    private var topHot: MutableList<TopHot> = mutableListOf()
    private var values: MutableList<SearchResponse> = mutableListOf()
    private var recents: MutableList<SearchResponse> = mutableListOf()

    /**
     * Starts false, so the first report of an available connection always reruns the current
     * query.
     */
    private var lastInetAvailableState = false

    /**
     * Reruns only on a false-to-true change; repeated true reports do nothing. With an empty query
     * the forced call falls through to sourceDataChanged.
     */
    fun onInternetAvailable(available: Boolean) {
        if (available && !lastInetAvailableState) {
            onSearchChanged(lastQuery.value!!, true)
        }
        lastInetAvailableState = available
    }

    /**
     * Hides the top-hot and recents sections while a search is active. Example: query "r" with no
     * held results passes items through, "r" with results still held gives an empty list, and "ro"
     * always gives an empty list.
     */
    private fun filtered(items: List<SearchResponse>): List<SearchResponse> {
        return when {
            (lastQuery.value?.length ?: 0) >= MIN_CHARS_TO_SEARCH ||
                    (!lastQuery.value.isNullOrEmpty() && values.isNotEmpty()) -> emptyList()
            else -> items
        }
    }

    /**
     * Keeps recents whose type matches the current filter, or all of them under ALL, then applies
     * the active-query rule.
     */
    private fun filteredRecents(items: List<SearchResponse>): List<SearchResponse> {
        return filtered(
            items
                .filter { filterType.value == toFilterType(it.type) || filterType.value == FilterType.ALL }
        )
    }

    /**
     * Under ALL only plant entries are shown, up to MAX_TOP_HOT_COUNT + 4 = 10; any other filter
     * shows up to 6 entries of that type.
     */
    private fun filteredTopHot(items: List<TopHot>): List<SearchResponse> {
        return if (filterType.value == FilterType.ALL) {
            filtered(
                mutableListOf<TopHot>()
                    .apply {
                        addAll(
                            items
                                .filter { it.type == FilterType.PLANTS }
                                .take(MAX_TOP_HOT_COUNT + 4)
                        )
                    }
                    .map { it.toSearchResponse() }
            )
        } else {
            filtered(
                mutableListOf<TopHot>()
                    .apply {
                        addAll(
                            items
                                .filter { it.type == filterType.value }
                                .take(MAX_TOP_HOT_COUNT)
                        )
                    }
                    .map { it.toSearchResponse() }
                    .take(MAX_TOP_HOT_COUNT)
            )
        }
    }

    internal val emptyErrorsData = listOf<SearchFragment.SearchItem<Any>>()
    /**
     * Starts as Loading until a source or query posts a list.
     */
    val items = MediatorLiveData<DataResult<List<SearchFragment.SearchItem<Any>>>>().apply {
        value = DataResult.Loading()
        // Sources are attached from a coroutine started on creation, on the main thread that
        // addSource requires
        viewModelScope.launch {
            addSource(searchRepository.loadAllRecents()) {
                updateRecents(it)
            }
            addSource(searchRepository.loadTopHot()) {
                updateTopHot(it)
            }
            // A null error value is skipped; otherwise its data is mapped to emptyErrorsData and
            // posted as the list.
            addSource(errors) {
                it ?: return@addSource
                postValue(
                    it
                        .map { emptyErrorsData }
                )
            }
        }
    }

    /**
     * Mixing the section id into the hash gives the same item different ids in different sections.
     * Example: item "42" in recents hashes the string "42-2".
     */
    private fun buildId(sectionId: Long, itemId: String): Long {
        return "$itemId$sectionId".hashCode().toLong()
    }

    /**
     * Returns an empty list, with no header, when there are no items; the last content row is
     * flagged through index == items.size - 1.
     */
    private fun section(
        sectionId: Long,
        sectionName: Int,
        items: List<SearchResponse>,
        closable: Boolean = false,
    ): MutableList<SearchFragment.SearchItem<Any>> = mutableListOf<SearchFragment.SearchItem<Any>>()
        .also { result ->
            if (items.isNotEmpty()) {
                result.add(SearchFragment.SearchItem(sectionId, HEADER, sectionName))
                result.addAll(
                    items.mapIndexed { index, it ->
                        SearchFragment.SearchItem(
                            buildId(sectionId, it.id),
                            CONTENT,
                            it,
                            closable,
                            index == items.size - 1,
                        )
                    },
                )
            }
        }

    /**
     * Order is top hot, separator, recents, separator, results. Each separator is added only when
     * the section above it is non-empty and something follows it. Recents are capped at 3 after
     * filtering.
     */
    private fun mergeSections(): MutableList<SearchFragment.SearchItem<Any>> {
        return mutableListOf<SearchFragment.SearchItem<Any>>()
            .also { result ->
                val topHotItems = filteredTopHot(topHot)
                val recentItems = filteredRecents(recents).take(MAX_RECENTS_COUNT)

                result.addAll(section(SECTION_TOP_HOT_ID, SECTION_TOP_HOT_NAME, topHotItems))
                if (topHotItems.isNotEmpty() && (recentItems.isNotEmpty() || values.isNotEmpty())) {
                    result.add(SearchFragment.SearchItem(SECTION_TOP_HOT_SEPARATOR_ID, SECTION_SEPARATOR, Unit))
                }

                result.addAll(section(SECTION_RECENTS_ID, SECTION_RECENTS_NAME, recentItems, true))
                if (recentItems.isNotEmpty() && values.isNotEmpty()) {
                    result.add(SearchFragment.SearchItem(SECTION_RECENTS_SEPARATOR_ID, SECTION_SEPARATOR, Unit))
                }

                result.addAll(section(SECTION_CONTENT_ID, SECTION_CONTENT_NAME, values))
            }
    }

    /**
     * On success, clearLast replaces the held results and otherwise appends the next page. An
     * empty page marks the last page. A failed follow-up page rolls `page` back. Every call clears
     * isNextLoading.
     */
    private fun saveValues(
        data: DataResult<List<SearchResponse>>,
        clearLast: Boolean = true,
    ): DataResult<List<SearchResponse>> {
        if (data is DataResult.Success) {
            // Locked because sourceDataChanged clears the same list.
            synchronized(values) {
                if (clearLast) {
                    values.clear()
                }
                values.addAll(data.data)
            }
            isLastPage = data.data.isEmpty()
        } else if (!clearLast) {
            page -= 1
        }
        isNextLoading = false
        return data
    }

    /**
     * Searches the currently merged sections and throws if the id is not there.
     */
    internal fun find(id: String): SearchResponse {
        return mergeSections()
            .find { it.item is SearchResponse && it.item.id == id }!!
            .item as SearchResponse
    }

    /**
     * Cancelling the previous job keeps a slower, older response from overwriting a newer one. The
     * repository call runs on IO, and the result is posted as merged sections mapped through
     * DataResult.
     */
    private fun query(query: String?, type: FilterType, page: Int, clearLast: Boolean) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            items.postValue(
                withContext(Dispatchers.IO) {
                    searchRepository
                        .query(query, type, page)
                }
                    .let {
                        saveValues(it, clearLast)
                    }
                    .map { mergeSections() }
            )
        }
    }

    /**
     * Resets paging for a fresh query; an empty query also drops the held results.
     */
    private fun requestNewSearch(query: String, type: FilterType) {
        page = FIRST_PAGE
        isLastPage = false
        isNextLoading = true

        if (query.isEmpty()) {
            values.clear()
        }

        query(query, type, FIRST_PAGE, true)
    }

    private fun continueSearch(query: String, type: FilterType) {
        page += 1
        isNextLoading = true
        query(query, type, page, false)
    }

    /**
     * Non-success results are ignored, so the previous recents stay on screen.
     */
    internal fun updateRecents(
        data: DataResult<List<SearchResponse>>,
    ) {
        if (data is DataResult.Success) {
            recents.clear()
            recents.addAll(data.data)
            sourceDataChanged()
        }
    }

    /**
     * Non-success results are ignored, so the previous top-hot list stays.
     */
    internal fun updateTopHot(
        data: DataResult<List<TopHot>>,
    ) {
        if (data is DataResult.Success) {
            topHot.clear()
            topHot.addAll(data.data)
            sourceDataChanged()
        }
    }

    /**
     * Rebuilds the list only when the last result succeeded or there is no query, so a Loading or
     * failed search state is not replaced by a partial list.
     */
    private fun sourceDataChanged() {
        val query = lastQuery.value
        if (items.value is DataResult.Success || query.isNullOrEmpty()) {
            if (query.isNullOrEmpty()) {
                synchronized(values) { values.clear() }
                // With nothing to show, asks the repository to refresh top hot; its result goes
                // through `errors` into the list.
                if (topHot.isEmpty() && recents.isEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        errors.postValue(searchRepository.updateTopHot())
                    }
                }
            }
            items.postValue(
                mergeSections()
                    .let {
                        // An empty merged list with a held error is published through the error
                        // result instead of as an empty success.
                        if (it.isEmpty() && query.isNullOrEmpty() && errors.value != null) {
                            errors.value!!.map { emptyErrorsData }
                        } else {
                            DataResult.Success(it)
                        }
                    }
            )
        }
    }

    /**
     * Unknown ids are ignored. The list is not rebuilt here; it changes only when the recents
     * source emits.
     */
    override fun onCloseItemClicked(id: String) {
        viewModelScope.launch {
            val item = mergeSections()
                .find { it.item is SearchResponse && it.item.id == id }
                ?.item as? SearchResponse ?: return@launch
            withContext(Dispatchers.IO) {
                searchRepository.deleteRecent(item)
            }
        }
    }

    /**
     * Saves the picked item as a recent before navigating.
     */
    override fun onItemClicked(id: String) {
        viewModelScope.launch {
            find(id)
                .also {
                    withContext(Dispatchers.IO) {
                        searchRepository.saveRecent(it)
                    }
                    // Event parameters are assembled but not reported
                    mapOf("type" to it.type.toAnalyticsObjectType(), "mode" to "search")
                    when {
                        // ref2 takes precedence over ref; an item with neither throws
                        // IllegalStateException.
                        it.ref2 != null -> router.navigate(
                            R.id.action_searchFragment_to_objectInfoV2Fragment,
                            bundleOf(
                                "object_info_v2_params" to ObjectInfoV2Params
                                    .FromSearch(it)
                            )
                        )
                        it.ref != null -> router.navigate(
                            R.id.action_searchFragment_to_objectInfoFragment,
                            bundleOf(
                                "object_info_params" to ObjectInfoParams
                                    .FromSearch(it)
                            )
                        )
                        else -> error("this should never happen in search")
                    }
                }
        }
    }

    /**
     * The same text is ignored unless forced. Two or more characters show Loading and start page
     * one; shorter text rebuilds from top hot and recents.
     */
    fun onSearchChanged(text: String, force: Boolean = false) {
        if (force || lastQuery.value != text) {
            lastQuery.value = text
            if (text.length >= MIN_CHARS_TO_SEARCH) {
                items.value = DataResult.Loading()
                requestNewSearch(text, filterType.value!!)
            } else {
                sourceDataChanged()
            }
        }
    }

    /**
     * The filter is written to both the LiveData and the saved state, so it survives recreation.
     */
    fun onFilterChanged(filter: FilterType) {
        val event = when (filter) {
            FilterType.ALL -> AnalyticsEvent.ACTION_ALL_BTN_FILTER
            FilterType.PLANTS -> AnalyticsEvent.ACTION_PLANT_BTN_FILTER
            FilterType.DOGS -> AnalyticsEvent.ACTION_DOG_BTN_FILTER
            FilterType.CATS -> AnalyticsEvent.ACTION_CAT_BTN_FILTER
        }
        filterType.value = filter
        state[FILTER_KEY] = filter

        val query = lastQuery.value
        // An active query is searched again from page one under the new filter; otherwise only the
        // sections are rebuilt.
        if (query != null && query.length >= MIN_CHARS_TO_SEARCH) {
            items.value = DataResult.Loading()
            requestNewSearch(query, filter)
        } else {
            sourceDataChanged()
        }
    }

    fun onBackClicked() {
        router.back()
    }

    /**
     * Loads the next page only when more pages may exist, no load is in flight and the query is
     * long enough to search.
     */
    fun onEndScrolled() {
        if (!isLastPage && !isNextLoading && (lastQuery.value?.length ?: 0) >= MIN_CHARS_TO_SEARCH) {
            continueSearch(lastQuery.value!!, filterType.value!!)
        }
    }

    fun onViewCreated() {
        showKeyboard = false
    }

    /**
     * Refreshes top hot on IO; the result lands in `errors`, which the items source turns into a
     * list update.
     */
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            errors.postValue(
                searchRepository
                    .updateTopHot()
            )
        }
    }

}
