/*
 * Coordinates plant content, bookmarks and tag filters by wiring several repositories together
 * through coroutines launched in the injected scope. init() starts the background collectors. They
 * prune object data older than two weeks, reload content after a language change or when the app
 * is foregrounded with network available, keep both filter lists in step with the repository's
 * available tags, and derive whether content is unlimited. Filter selections live in two
 * MutableStateFlows exposed read-only. bookmarksList re-queries the repository whenever bookmark
 * filters change, while getContentListByFilters takes its filters from the caller. Bookmark
 * changes run on Dispatchers.IO and then ask the bookmark data source to sync.
 */
package org.belrelix.wtplant.app.data.interactors

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.IBookmarksWorksDataSource
import org.belrelix.wtplant.app.data.datasources.model.AppState
import org.belrelix.wtplant.app.data.datasources.model.NetworkState
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.interactors.IContentInteractor.FilterItem
import org.belrelix.wtplant.app.data.interactors.IContentInteractor.SurveyAnswerResult
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.interactors.ILangInteractor.IAppLang.NowSelected
import org.belrelix.wtplant.app.data.repository.IAppStateRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import timber.log.Timber

/**
 * Every coroutine here is launched in the injected scope, so the collectors started by init() run
 * until that scope is cancelled; this class never cancels them itself.
 */
class ContentInteractor(
    private val scope: CoroutineScope,
    private val langInteractor: ILangInteractor,
    private val contentRepository: IContentRepository,
    private val appStateRepository: IAppStateRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val objectInfoRepository: IObjectRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val bookmarksWorksDataSource: IBookmarksWorksDataSource
) : IContentInteractor {

    /**
     * Stays false until both the premium flow and the unlimited-guides flow have emitted at least
     * once, because combine waits for a value from each.
     */
    private val _contentIsUnlimited = MutableStateFlow(false)
    override val contentIsUnlimited = _contentIsUnlimited.asStateFlow()

    /**
     * Empty until availableFiltersContent first emits; afterwards its order follows the
     * repository's tag list.
     */
    private val _filtersContent = MutableStateFlow(emptyList<FilterItem>())
    override val filtersContent: StateFlow<List<FilterItem>> = _filtersContent.asStateFlow()

    private val _filtersBookmarks = MutableStateFlow(emptyList<FilterItem>())
    override val filtersBookmarks: StateFlow<List<FilterItem>> = _filtersBookmarks.asStateFlow()

    override suspend fun doCollectSelectedSurveyAnswer(
        contentId: String,
        answerId: String
    ): SurveyAnswerResult {
        // Folds the repository Result into SurveyAnswerResult: success becomes the Success object,
        // and failure becomes Error carrying the throwable.
        return contentRepository.doCollectSelectedSurveyAnswer(contentId, answerId).fold(
            onSuccess = { SurveyAnswerResult.Success },
            onFailure = { SurveyAnswerResult.Error(it) }
        )
    }

    override fun getContentListByFilters(filters: List<FilterItem>): Flow<List<ContentItemWithBookmarkPreview>> {
        // Only selected filters narrow the query, e.g. [A selected, B not] queries by [A]. An
        // empty list, or one with nothing selected, falls back to the unfiltered preview stream.
        val selectedFilters = filters.filter { it.selected }
        return if (selectedFilters.isNotEmpty()) {
            contentRepository.contentPreviewUpdatesBy(selectedFilters.map { it.tagIdentifier })
        } else {
            contentRepository.contentPreviewUpdates()
        }
    }

    /**
     * Each access builds a new flow; flatMapLatest cancels the previous repository query whenever
     * the bookmark filters change.
     */
    override val bookmarksList: Flow<List<ContentItemWithBookmarkPreview>>
        get() = _filtersBookmarks.flatMapLatest { filters ->
            val selectedFilters = filters.filter { it.selected }
            if (selectedFilters.isNotEmpty()) {
                contentRepository.bookmarksBy(selectedFilters.map { it.tagIdentifier })
            } else {
                contentRepository.bookmarks()
            }
        }

    override val bookmarksCount: Flow<Int>
        get() = contentRepository.bookmarksCount()

    /**
     * Each step only launches a coroutine, so they all run concurrently rather than in sequence,
     * and init() returns at once.
     */
    override fun init() {
        deleteOldObjectInfoAndDynamicData()
        collectChangeLangUpdateContent()
        collectAppStatesForUpdateContent()
        collectFiltersContent()
        collectFiltersBookmarks()
        collectContentIsUnlimited()
    }

    private fun collectContentIsUnlimited() {
        scope.launch {
            val premiumFlow = premiumStateRepository.isPremiumFlow()
            val unlimitedGuidesFlow = objectInfoRepository.unlimitedGuidesFlow()
            // Unlimited if either source is true, e.g. not premium but unlimited guides true gives
            // true.
            combine(premiumFlow, unlimitedGuidesFlow) { isPremium, isUnlimited ->
                isPremium || isUnlimited
            }.collect {
                _contentIsUnlimited.value = it
            }
        }
    }

    /**
     * Flips selected only on the filter whose tag equals the given one; an unknown tag leaves the
     * list unchanged.
     */
    override fun updateFilterBookmarkByTag(tag: TagIdentifier) {
        _filtersBookmarks.update { filters ->
            filters.map { filter ->
                when (filter.tagIdentifier) {
                    tag -> filter.copy(selected = !filter.selected)
                    else -> filter
                }
            }
        }
    }

    override fun replaceFiltersBookmark(filters: List<FilterItem>) {
        // A replacement list is ignored unless its size matches the current filter list, so a list
        // built before the available tags changed count is dropped.
        if (_filtersBookmarks.value.size == filters.size) {
            _filtersBookmarks.update { filters }
        }
    }

    override fun unselectFiltersBookmark() {
        _filtersBookmarks.update { filters ->
            filters.map { filter -> filter.copy(selected = false) }
        }
    }

    /**
     * Only toggles the delete mark; rows are removed later by deleteBookmarksMarkedToDelete.
     */
    override fun toggleBookmarkMarkById(contentId: String) {
        scope.launch(Dispatchers.IO) {
            contentRepository.toggleLocalBookmarkMarkToDelete(contentId)
        }
    }

    override fun deleteBookmarksMarkedToDelete() {
        scope.launch(Dispatchers.IO) {
            // Local deletion finishes before the sync starts, so the sync sees the bookmarks
            // already removed.
            contentRepository.deleteLocalBookmarksMarkedToDelete()
            bookmarksWorksDataSource.syncBookmarks()
        }
    }

    override fun addOrDeleteBookmarkById(contentId: String) {
        scope.launch(Dispatchers.IO) {
            // If no content exists for the id, nothing is changed and no sync runs.
            contentRepository.contentById(contentId)?.let { contentWithBookmark ->
                val content = contentWithBookmark.contentItem
                if (contentWithBookmark.inBookmark) {
                    contentRepository.deleteLocalBookmarkByContent(content)
                } else {
                    contentRepository.addLocalBookmarkByContent(content)
                }
                bookmarksWorksDataSource.syncBookmarks()
            }
        }
    }

    override fun syncContentByCurrentUser(isOtherUser: Boolean) {
        scope.launch(Dispatchers.IO) {
            favoriteRepository.syncFavoritePlantsAndReminders(true)
            recognitionHistoryRepository.updateHistory()
            // Clearing read marks and local bookmarks happens before updateContent and
            // syncBookmarks, so those steps run against an emptied local bookmark set.
            if (isOtherUser) {
                contentRepository.clearContentIsReadAndDeleteAllLocalBookmarks()
            }
            contentRepository.updateContent()
            contentRepository.syncBookmarks()
        }
    }

    private fun collectFiltersContent() {
        scope.launch {
            contentRepository.availableFiltersContent.collect { newTags ->
                _filtersContent.mergeFiltersState(newTags)
            }
        }
    }

    private fun collectFiltersBookmarks() {
        scope.launch {
            contentRepository.availableFiltersBookmarks.collect { newTags ->
                _filtersBookmarks.mergeFiltersState(newTags)
            }
        }
    }

    // Keeps the selection of tags that are still available, new tags start unselected
    private fun MutableStateFlow<List<FilterItem>>.mergeFiltersState(newFilters: List<TagIdentifier>) {
        // Rebuilds the list in the new tags' order, keeping a tag's selection only when an old
        // item holds the very same tag instance (===). Example: old [A selected, B], new [B, C]
        // gives [B unselected, C unselected], and A is dropped.
        value = newFilters.map { newTag ->
            FilterItem(
                tagIdentifier = newTag,
                selected = value.find { newTag === it.tagIdentifier }?.selected ?: false
            )
        }
    }

    private fun deleteOldObjectInfoAndDynamicData() {
        scope.launch(Dispatchers.IO) {
            // Cutoff is the current local time minus 14 days; the same Calendar is passed to both
            // deletions.
            val date2WeeksAgo = Calendar.getInstance()
            date2WeeksAgo.add(Calendar.DAY_OF_YEAR, -14)
            val deletedObjectInfoCount = objectInfoRepository.deleteOldObjectInfo(date2WeeksAgo)
            // Favorites with a null objectId are skipped; the two id sets are joined, so an id
            // present in both is passed once.
            val favoritePlantsServerObjectIds = favoriteRepository.getAllFavorites().mapNotNull { it.objectId }.toSet()
            val identificationHistoryServerObjectIds = recognitionHistoryRepository.getRecognitionsHistoryServerObjectIds().toSet()
            Timber.d("deleteOldObjectInfoAndDynamicData: favoriteServerObjectIds=$favoritePlantsServerObjectIds")
            Timber.d("deleteOldObjectInfoAndDynamicData: identificationHistoryServerObjectIds=$identificationHistoryServerObjectIds")
            val deletedDynamicCount = objectInfoRepository.deleteOldDynamicData(
                date2WeeksAgo,
                favoritePlantsServerObjectIds + identificationHistoryServerObjectIds
            )
            Timber.d("deleteOldObjectInfoAndDynamicData: deleted ObjectInfo: $deletedObjectInfoCount DynamicData: $deletedDynamicCount loadTimeStamp=${date2WeeksAgo.timeInMillis}")
        }
    }

    private fun collectChangeLangUpdateContent() {
        scope.launch(Dispatchers.IO) {
            langInteractor.appLangState.filterIsInstance<NowSelected>().collect {
                // Only a NowSelected state that is new and not the first initialization triggers
                // the full reload, so the initial language choice never wipes stored data.
                if (it.isNew && !it.isFirstInitialized) {
                    updateContentWithDeletingPrevious()
                }
            }
        }
    }

    // Сначала AppState, потом NetState.
    private fun collectAppStatesForUpdateContent() {
        scope.launch(Dispatchers.IO) {
            // combine re-evaluates on every change of either state. Foreground without network
            // yields false, which leads only to prepareContent.
            combine(
                appStateRepository.appStateUpdates.map { it == AppState.FOREGROUND },
                appStateRepository.networkStateUpdates.map { it == NetworkState.AVAILABLE }
            ) { isAppForeground, isNetworkAvailable ->
                isAppForeground && isNetworkAvailable
            }.collect {
                updateContentAndSyncBookmarks(it)
            }
        }
    }

    /**
     * Local object info and dynamic data are cleared first; history and favorites are then
     * reloaded in full before content is replaced, bookmarks synced and content prepared.
     */
    private suspend fun updateContentWithDeletingPrevious() {
        objectInfoRepository.deleteAllObjectInfo()
        objectInfoRepository.deleteAllDynamicData()
        recognitionHistoryRepository.updateHistory()
        favoriteRepository.syncFavoritePlantsAndReminders(fullDataLoad = true)
        contentRepository.updateContentWithDeletingPrevious()
        bookmarksWorksDataSource.syncBookmarks()
        contentRepository.prepareContent()
    }

    private suspend fun updateContentAndSyncBookmarks(availableUpdate: Boolean) {
        // When the app is backgrounded or offline, only prepareContent runs and no network update
        // is attempted.
        if (!availableUpdate) {
            contentRepository.prepareContent()
            return
        }

        contentRepository.updateContent()

        // Bookmarks are synced only when the repository's five-minute check returns true.
        if(contentRepository.isSyncedBookmarksLessFiveMinAgo()){
            bookmarksWorksDataSource.syncBookmarks()
        }
    }
}
