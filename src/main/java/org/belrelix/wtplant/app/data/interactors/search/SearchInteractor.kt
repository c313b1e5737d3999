/*
 * Runs a paged text search against a search repository and keeps two eagerly shared lists, top-hot
 * and recents, that are fetched once while a search screen is shown and the network is available,
 * then fetched again after a new language is selected. installSearchOptions replaces the running
 * search job, which resets state and emits a continue signal. From then on, every new query string
 * restarts the pipeline, and every continue signal fetches the page at nextPageNumber and appends
 * it to searchResults. The paging fields are plain vars shared between callers and the collector
 * on the IO dispatcher. doContinueSearch is accepted only after the collector has handled the
 * previous result.
 */
package org.belrelix.wtplant.app.data.interactors.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.interactors.ILangInteractor
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.SearchItemWithEntries
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.data.usecases.search.ISplitSearchItemsNamesUseCase
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.ScreenDestination
import org.belrelix.wtplant.app.repository.ISearchRepository

class SearchInteractor(
    private val scope: CoroutineScope,
    private val langInteractor: ILangInteractor,
    private val searchRepository: ISearchRepository,
    private val appStateRepository: IAppStateRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val splitSearchItemNamesUseCase: ISplitSearchItemsNamesUseCase,
) : ISearchInteractor {

    /**
     * Set to true only after a successful refresh, so later qualifying emissions skip the request.
     * A language change resets them to false.
     */
    private val _topHotUpdatedState = MutableStateFlow(false)
    private val _recentsUpdatedState = MutableStateFlow(false)

    private val _searchStates = MutableStateFlow<ISearchInteractor.SearchState>(ISearchInteractor.SearchState.Default)
    private val _searchResults = MutableStateFlow<List<SearchItemWithEntries>>(emptyList())
    private val _searchStr: MutableStateFlow<String>
    /**
     * With replay = 1, each new subscription made by flatMapLatest for a changed query receives
     * the last signal at once, so the first page of the new query loads without a separate
     * trigger.
     */
    private val _continueSearch = MutableSharedFlow<Unit>(replay = 1)

    /**
     * The page the next signal will request. applyNewOptionsData and doNewSearch set it to
     * firstPageNumber, and doContinueSearch increments it.
     */
    private var nextPageNumber = -1
    /**
     * Allows only one page request at a time. The collector sets it to true after handling any
     * result, and doContinueSearch and doNewSearch clear it.
     */
    private var availableNextLoading = false
    private var isLastPage = false
    private var searchJob: Job? = null
    private var searchOptions: ISearchInteractor.SearchOptions = getDefaultSearchOption()

    /**
     * Stays null until the repository first emits, so "not loaded" can be told apart from an empty
     * list.
     */
    override val topHot: StateFlow<List<SearchItemWithEntries>?> = searchRepository.topHotUpdates
        .map { splitSearchItemNamesUseCase(it) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    override val recents: StateFlow<List<SearchItemWithEntries>?> = searchRepository.recentsUpdates
        .map { splitSearchItemNamesUseCase(it) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    override val searchState = _searchStates.asStateFlow()
    override val searchResults = _searchResults.asStateFlow()

    init {
        _searchStr = MutableStateFlow(searchOptions.searchStr)

        collectTopHot()
        collectChangeLangUpdateContent()
    }

    private fun collectTopHot() {
        scope.launch(Dispatchers.IO) {
            // combine re-evaluates whenever either the screen or the network state changes. A
            // fetch is attempted only when both are true, for example when the network returns
            // while a search screen is open.
            trackerScreenNavigation.currentScreenState
                .filterNotNull()
                .map { (screen, _) ->
                    screen == ScreenDestination.SEARCH || screen == ScreenDestination.SEARCH_SIMPLE
                }
                .combine(
                    appStateRepository.networkStateUpdates.map { networkState ->
                        networkState == NetworkState.AVAILABLE
                    }
                ) { isSearchScreen, isNetworkAvailable ->
                    isSearchScreen && isNetworkAvailable
                }
                .collect { available ->
                    if (available.not()) return@collect

                    // A failed refresh leaves its flag false, so the next qualifying emission
                    // retries it.
                    doUpdateTopHot()
                    doUpdateRecents()
                }
        }
    }

    private suspend fun doUpdateRecents() {
        if (_recentsUpdatedState.value) return

        val response = searchRepository.updateRecents()
        if (response.isSuccess) {
            _recentsUpdatedState.value = true
        }
    }

    private suspend fun doUpdateTopHot() {
        if (_topHotUpdatedState.value) return

        val response = searchRepository.updateTopHot()
        if (response.isSuccess) {
            _topHotUpdatedState.value = true
        }
    }

    private fun getDefaultSearchOption() = ISearchInteractor.SearchOptions(
        searchStr = DEFAULT_EMPTY_STRING,
        firstPageNumber = DEFAULT_FIRST_PAGE_NUMBER,
        minCharsToSearch = DEFAULT_MIN_CHARS_TO_SEARCH,
        pageSize = DEFAULT_PAGE_LIMIT_SIZE,
        guideType = null
    )

    private fun collectChangeLangUpdateContent() {
        scope.launch {
            langInteractor.appLangState
                .filterIsInstance<ILangInteractor.IAppLang.NowSelected>()
                .collect { langState ->
                    if (langState.isNew) {
                        // This does not fetch immediately. The lists reload on the next screen or
                        // network emission that passes the check in collectTopHot.
                        _topHotUpdatedState.value = false
                        _recentsUpdatedState.value = false
                    }
                }
        }
    }

    private suspend fun getSearchResult(
        query: String,
        firstPageNumber: Int,
        pageNumber: Int,
        pageSize: Int,
        guideType: GuideType?
    ): Result<List<SearchItem>> {
        // With firstPageNumber 1, a request for page 2 sets LoadingMore and a request for page 1
        // sets Loading. The error branch in launchSearchJob reads this state to choose
        // LoadMoreError or Error.
        _searchStates.value = if (pageNumber > firstPageNumber) {
            ISearchInteractor.SearchState.LoadingMore
        } else {
            ISearchInteractor.SearchState.Loading
        }

        return searchRepository.query(
            query = query,
            pageNumber = pageNumber,
            pageSize = pageSize,
            guide = guideType
        )
    }

    override fun doContinueSearch() {
        if (availableNextLoading.not()) return
        if (isLastPage) return

        // The page flow reads nextPageNumber when the signal arrives, so the increment must come
        // before the emit. Clearing the flag blocks further calls until the result is handled.
        nextPageNumber++
        availableNextLoading = false
        scope.launch {
            _continueSearch.emit(Unit)
        }
    }

    /**
     * Appends the new page to the current results. The new items are split with the current search
     * string.
     */
    private fun joinResults(searchItems: List<SearchItem>, searchStr: String): List<SearchItemWithEntries> {
        val result = mutableListOf<SearchItemWithEntries>()

        result.addAll(_searchResults.value)
        result.addAll(splitSearchItemNamesUseCase(searchItems, searchStr))

        return result.toList()
    }

    override fun doNewSearch(query: String) {
        val curSearchStr = _searchStr.value
        // Repeating the current query changes nothing and does not reset paging.
        if (query == curSearchStr) return

        availableNextLoading = false
        isLastPage = false
        nextPageNumber = searchOptions.firstPageNumber

        _searchResults.value = emptyList()
        // Changing the string makes flatMapLatest cancel any in-flight page request and
        // resubscribe, and the replayed signal then fetches the first page. A query shorter than
        // minCharsToSearch comes back as IllegalCountCharacters, which leaves the state at
        // Default.
        _searchStr.value = query

        if (query.length >= searchOptions.minCharsToSearch) {
            _searchStates.value = ISearchInteractor.SearchState.Loading
        } else {
            _searchStates.value = ISearchInteractor.SearchState.Default
        }
    }

    private fun runSearchResultFlow(
        searchOptions: ISearchInteractor.SearchOptions,
        searchStr: String,
        nextPageNumber: Int
    ): Flow<Result<List<SearchItem>>> = flow {
        // With minCharsToSearch 2, the query "a" fails with IllegalCountCharacters and no request
        // is made. A page number below firstPageNumber fails with IllegalPageNumber.
        val searchResult = when {
            searchOptions.minCharsToSearch > searchStr.length -> {
                Result.failure(IllegalCountCharacters)
            }
            searchOptions.firstPageNumber > nextPageNumber -> {
                Result.failure(IllegalPageNumber)
            }
            else -> {
                getSearchResult(
                    query = searchStr,
                    firstPageNumber = searchOptions.firstPageNumber,
                    pageNumber = nextPageNumber,
                    pageSize = searchOptions.pageSize,
                    guideType = searchOptions.guideType
                )
            }
        }

        emit(searchResult)
    }

    override fun installSearchOptions(options: ISearchInteractor.SearchOptions) {
        // Only one search job runs at a time. The old job's collection stops before the new
        // options apply.
        searchJob?.cancel()
        searchJob = launchSearchJob(options)
    }

    private fun launchSearchJob(
        searchOptions: ISearchInteractor.SearchOptions = getDefaultSearchOption()
    ): Job = scope.launch(Dispatchers.IO) {
        // Runs before collection starts. Its continue emission sits in the replay cache, so the
        // first subscription fetches the first page right away.
        applyNewOptionsData(searchOptions)

        // flatMapLatest drops work for an outdated query. flatMapConcat makes page requests for
        // the same query run one after another.
        _searchStr.flatMapLatest { searchStr ->
            _continueSearch.flatMapConcat {
                runSearchResultFlow(searchOptions, searchStr, nextPageNumber)
            }
        }.collect { result ->
            val searchStr = _searchStr.value

            result.getOrNull()?.let { searchItems ->
                _searchResults.value = joinResults(searchItems, searchStr)
                _searchStates.value = ISearchInteractor.SearchState.Success
                // An empty page marks the end. After that, doContinueSearch does nothing until a
                // new query or new options reset isLastPage.
                isLastPage = searchItems.isEmpty()
            }

            result.exceptionOrNull()?.let { throwable ->
                when (throwable) {
                    // These are matched by identity because they are singleton objects. They mean
                    // no request was made, so the state returns to Default without a rollback.
                    IllegalCountCharacters,
                    IllegalPageNumber -> {
                        _searchStates.value = ISearchInteractor.SearchState.Default
                    }
                    else -> {
                        // Undoes the increment made by doContinueSearch, so a retry asks for the
                        // same page. For example, if page 3 fails, the counter goes back to 2, and
                        // the next doContinueSearch requests 3 again.
                        nextPageNumber -= 1
                        _searchStates.update { state ->
                            if (state == ISearchInteractor.SearchState.LoadingMore) {
                                ISearchInteractor.SearchState.LoadMoreError(throwable)
                            } else {
                                ISearchInteractor.SearchState.Error(throwable)
                            }
                        }
                    }
                }
            }

            // Set after failures too, so the caller can retry with doContinueSearch.
            availableNextLoading = true
        }
    }

    private suspend fun applyNewOptionsData(options: ISearchInteractor.SearchOptions) {
        _searchStates.value = ISearchInteractor.SearchState.Default
        _searchResults.value = emptyList()
        _searchStr.value = options.searchStr

        nextPageNumber = options.firstPageNumber
        searchOptions = options
        _continueSearch.emit(Unit)
    }

    /**
     * Used as failure causes in runSearchResultFlow and recognised in the collector.
     */
    object IllegalCountCharacters : Exception()
    object IllegalPageNumber : Exception()

    companion object {
        /**
         * Defaults for options: paging starts at page 1, with 15 items per page and at least 2
         * characters per query.
         */
        private const val DEFAULT_FIRST_PAGE_NUMBER = 1
        private const val DEFAULT_MIN_CHARS_TO_SEARCH = 2
        private const val DEFAULT_PAGE_LIMIT_SIZE = 15
        private const val DEFAULT_EMPTY_STRING = ""
    }
}
