/*
 * Keeps stored explore content and bookmarks in step with the remote services and turns stored
 * items into preview models for the UI. A content refresh passes a 12-hour gate, fetches the
 * container for the selected language, deletes removed items and stores the rest newest first,
 * then prepareAvailableContent rebuilds read state, tag filters and the new-content flag. The
 * in-memory lastPublishedContentIsRead map is shared state: prepareAvailableContent fills it,
 * markContentIsRead updates it, and every preview built by prepare reads it to decide what shows
 * as new. Bookmark sync merges the remote list with the local and deleted tables, then sends
 * creations and deletions to the server in parallel.
 */
package org.belrelix.wtplant.app.data.repository

import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.roundToInt

import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IBookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam.IBotanicalDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkDeleted
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMore
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMorePreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyAnswerResult
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.data.datasources.remote.bookmarks.IBookmarksRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.content.IContentRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.survey.ISurveyRemoteDataSource
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.ILangRepository

class ContentRepositoryImpl(
    private val langRepository: ILangRepository,
    private val contentRemoteDataSource: IContentRemoteDataSource,
    private val surveyRemoteDataSource: ISurveyRemoteDataSource,
    internal val bookmarksRemoteDataSource: IBookmarksRemoteDataSource,
    private val contentLocalDataSource: IContentLocalDataSource,
    private val bookmarksLocalDataSource: IBookmarksLocalDataSource,
    private val dateLocalDataSource: IDateLocalDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
    private val botanicalDataLocalDataSource: IBotanicalDataLocalDataSource
) : IContentRepository {

    companion object {
        /**
         * Fixed id of the single botanical team article row, used to find and replace it in local
         * content storage.
         */
        private const val BOTANICAL_TEAM_ITEM_CONTENT_ID = "botanical_team_article"
        /**
         * 12 hours is 43,200,000 ms; availableUpdate allows a server fetch only when more time
         * than this has passed since the last content sync.
         */
        private val HOURS_12_MS = TimeUnit.HOURS.toMillis(12L)
        /**
         * 5 minutes is 300,000 ms, the window used by isSyncedBookmarksLessFiveMinAgo.
         */
        private val MINUTES_5_MS = TimeUnit.MINUTES.toMillis(5L)
    }

    /**
     * Read flags keyed by content id, holding only the newest item of each content type other than
     * survey and guide. prepare treats an id missing from this map as read, so only these items
     * can be shown as new. A concurrent map is used because prepare reads it on IO threads while
     * other calls rewrite it.
     */
    private val lastPublishedContentIsRead = ConcurrentHashMap<String, Boolean>()

    /**
     * True while any tracked entry is unread; it is recomputed by
     * checkAvailableNewPublishedContent after each change to the read map.
     */
    private val _newPublishedContentIsAvailable = MutableStateFlow(false)
    override fun getNewPublishedContentIsAvailable(): StateFlow<Boolean> =
        _newPublishedContentIsAvailable.asStateFlow()

    /**
     * Distinct tags of the stored content, emitted by prepareAvailableContent.
     */
    private val _availableFiltersContent = MutableStateFlow<List<TagIdentifier>>(emptyList())
    override val availableFiltersContent: StateFlow<List<TagIdentifier>> =
        _availableFiltersContent.asStateFlow()

    /**
     * When the prefs flag is off, every call allows an update. Otherwise an update needs strictly
     * more than 12 hours since the saved sync time: exactly 12 hours gives false. A saved
     * timestamp of 0, as after resetSyncTimestamps, always passes because the difference is the
     * whole current time.
     */
    private suspend fun availableUpdate(): Boolean {
        if (!contentPrefsDataSource.isExploreContentUpdateAvery12h()) return true
        val currentTimestamp = dateLocalDataSource.getTimeUtcMs()
        val tsLastSuccessResponse = contentPrefsDataSource.getContentSyncTimestamp()
        val isUpdate = (currentTimestamp - tsLastSuccessResponse) > HOURS_12_MS

        return isUpdate
    }

    /**
     * An empty map yields false, so nothing is flagged as new before prepareAvailableContent has
     * run.
     */
    private suspend fun checkAvailableNewPublishedContent() {
        _newPublishedContentIsAvailable.value = lastPublishedContentIsRead.values.any { isRead -> !isRead }
    }

    /**
     * Stores the server id for each bookmark that was created and returns true only if every
     * request produced a server id. An empty list returns true.
     */
    private suspend fun createRemoteBookmarks(
        bookmark: List<Bookmark>
    ): Boolean {
        // Maps each local bookmark's content id to the server id created remotely, or null on
        // failure
        val result = createRemoteBookmarksResults(bookmark)
        result.forEach { (contentId, serverId) ->
            if (serverId != null) {
                bookmarksLocalDataSource.updateBookmark(
                    contentId = contentId,
                    serverId = serverId
                )
            }
        }
        // A single failed creation makes the whole call false, even though the successful ones
        // were already saved locally.
        return !result.containsValue(null)
    }

    /**
     * Turns stored fractions into whole percents that add up to 100 once the user has answered.
     * The first sort orders by percent, highest first, with null percents last; the second, stable
     * sort moves the selected answer to the front. Each answer except the last is scaled by 100
     * and rounded, and the last one gets the remainder. Example: A 0.333 (selected), B 0.333, C
     * 0.334 gives the order A, C, B, so A is 33 and C is 33 (running total 66), and B gets 100 -
     * 66 = 34.
     */
    private suspend fun SurveyContent.mapAnswers(): List<ContentItemWithBookmarkPreview.Survey.Answer> {
        if (selectedAnswerId != null) {
            var counter = 0

            val sortedAnswerByPercent = answers.sortedByDescending { it.percent }
            // Booleans sort with true above false, so only the selected answer moves; the rest
            // keep their percent order.
            val presortedAnswer = sortedAnswerByPercent.sortedByDescending {
                it.answerId == selectedAnswerId
            }

            // Rounded percents are summed so the last answer gets the remainder up to 100
            val calculatedResult = presortedAnswer.mapIndexed { index, answer ->
                val percent = if (index != answers.lastIndex) {
                    // A null percent stays null and adds nothing to the running total.
                    answer.percent?.let {
                        (it * 100).roundToInt().also { value ->
                            counter += value
                        }
                    }
                } else {
                    // The last answer takes its share from the remainder rather than its own
                    // rounding, so the rounding error lands on it.
                    if (answer.percent != null) {
                        100 - counter
                    } else {
                        null
                    }
                }
                // Results are keyed by answer id, so they can be looked up again in the survey's
                // original order below.
                answer.answerId to percent
            }.toMap()

            // The output keeps the survey's own answer order; the sorting above only decides which
            // answer receives the remainder.
            return answers.map { answer ->
                val isSelected = selectedAnswerId == answer.answerId
                val exactPercent = calculatedResult[answer.answerId]

                answer.toPreview(
                    isSelected = isSelected,
                    percent = exactPercent
                )
            }
        } else {
            // With no selected answer, every answer is unselected and has no percent.
            return answers.map { answer ->
                answer.toPreview(isSelected = false)
            }
        }
    }

    /**
     * Lets callers in the same module use the private preview mapping; JvmName gives this method a
     * JVM name different from the private extension prepare, which takes the same parameter type.
     */
    @JvmName("prepareItem")
    internal suspend fun prepare(content: IContentWithBookmark) = content.prepare()

    /**
     * Runs on the IO dispatcher because survey items and explore-more links read local storage.
     * For a survey, stored SurveyContent is preferred, since it carries the chosen answer, the
     * percents and the explore-more links; otherwise the item's own question and plain answers are
     * used.
     */
    private suspend fun IContentWithBookmark.prepare(): ContentItemWithBookmarkPreview = withContext(Dispatchers.IO) {
        // Defaults to read, so untracked ids never count as new.
        val wasRead = lastPublishedContentIsRead.getOrDefault(contentItem.contentId, true)
        val dataContent = contentItem.dataContent
        val preview = when (dataContent) {
            is ContentItem.BlogVideo -> dataContent.toPreview()
            is ContentItem.DailyInsight -> dataContent.toPreview()
            is ContentItem.Infographic -> dataContent.toPreview()
            is ContentItem.PopularPlant -> dataContent.toPreview()
            is ContentItem.UsefulTip -> dataContent.toPreview()
            is ContentItem.Guide -> dataContent.toPreview()
            is ContentItem.BotanicalTeam -> dataContent.toPreview()
            is ContentItem.Survey -> {
                val surveyContent = contentLocalDataSource.getSurveyContent(
                    contentItem.contentId,
                    contentItem.ref
                )
                if (surveyContent == null) {
                    dataContent.toPreview()
                } else {
                    surveyContent.toPreview() ?: dataContent.toPreview()
                }
            }
            // Items without data content get a null preview but still produce a row.
            null -> null
        }

        // The negated read flag is passed here, so an unread tracked item is marked as new.
        ContentItemWithBookmarkPreview(
            contentItem.contentId,
            contentItem.ref,
            inBookmark,
            !wasRead,
            contentItem.tagIdentifier,
            preview,
            contentItem.dateUpdate,
        )
    }

    /**
     * Refreshes the botanical article first so it is part of the content list read next. The list
     * is taken once with first(), the read map is rebuilt from it, and the flag is recomputed only
     * after the map is complete.
     */
    private suspend fun prepareAvailableContent() {
        tryPrepareBotanicalContentItem()

        val localBookmarks = contentLocalDataSource.getContentList().first().map {
            it.contentItem
        }
        val fromLocalBookmarks = prepareAvailableContent(localBookmarks)
        // Converting to a hash set removes duplicate tags; the order follows the set, not content
        // dates.
        _availableFiltersContent.emit(
            fromLocalBookmarks.map { it.tagIdentifier }.toHashSet().toList()
        )

        checkAvailableNewPublishedContent()
    }

    /**
     * Zeroing both timestamps makes the next updateContent pass the 12-hour gate and makes
     * isSyncedBookmarksLessFiveMinAgo return true.
     */
    private suspend fun resetSyncTimestamps() {
        contentPrefsDataSource.saveContentSyncTimestamp(0)
        contentPrefsDataSource.saveBookmarksSyncTimestamp(0)
    }

    private fun ContentItem.BlogVideo.toPreview() = ContentItemWithBookmarkPreview.BlogVideo(image = image, title = title)

    /**
     * Replaces the stored botanical article when none is stored, when its date differs from the
     * bundled article for the selected language, or when it was stored for another language. With
     * no stored row, the language check is always true because null never equals the selected
     * language. Nothing happens if no bundled article exists for that language.
     */
    private suspend fun tryPrepareBotanicalContentItem() {
        val lang = langRepository.getSelectedLang()
        val bookmark = contentLocalDataSource.getContentById(BOTANICAL_TEAM_ITEM_CONTENT_ID)
        val botanicalArticle = botanicalDataLocalDataSource.getBotanicalTeamContentItem(lang)
        val hasBookmark = bookmark != null
        val isArticleChanged = botanicalArticle != null && bookmark != null &&
            bookmark.contentItem.date != botanicalArticle.date
        val isLangChanged = bookmark?.contentItem?.lang != lang
        val needToUpdateArticle = !hasBookmark || isArticleChanged || isLangChanged

        // A missing bundled article leaves any stored copy in place, even when the language
        // changed.
        if (!needToUpdateArticle || botanicalArticle == null) return

        // delete current article and put a new one
        contentLocalDataSource.deleteBotanicalTeamContent(botanicalArticle.contentId)
        contentLocalDataSource.insertContent(botanicalArticle)
    }

    /**
     * Stores the fetched items newest first and records the sync time. The read entries that
     * prepareAvailableContent just filled are then removed; updateContent and
     * updateContentWithDeletingPrevious call prepareAvailableContent again afterward, which
     * rebuilds them from the stored read flags.
     */
    private suspend fun updateAvailableContent(available: List<ContentItem>) {
        val preparedList = prepareAvailableContent(available)

        contentLocalDataSource.insertContentList(preparedList)

        val currentTimestamp = dateLocalDataSource.getTimeUtcMs()
        contentPrefsDataSource.saveContentSyncTimestamp(currentTimestamp)

        coroutineScope {
            // Drop cached read state for the refreshed content
            preparedList.forEach { item ->
                lastPublishedContentIsRead.remove(item.contentId)
            }
        }
    }

    /**
     * Merges server percents into the survey by answer id. An answer missing from the results gets
     * a null percent. The stored copy then carries the selected answer id, which mapAnswers relies
     * on.
     */
    private suspend fun updateCompletedSurveyData(
        surveyContent: SurveyContent,
        selectedAnswerId: String,
        answerResults: List<SurveyAnswerResult>,
    ) {
        val answerResultsMap = answerResults.associateBy { it.answerId }

        val updatedAnswers = surveyContent.answers.map { answer ->
            val updatedPercent = answerResultsMap[answer.answerId]?.percent
            answer.copy(
                percent = updatedPercent
            )
        }

        val updatedSurvey = surveyContent.copy(
            answers = updatedAnswers,
            selectedAnswerId = selectedAnswerId,
        )

        contentLocalDataSource.insertSurveyContent(updatedSurvey)
    }

    /**
     * The transform runs only when the fetch succeeds. Result.map does not catch exceptions from
     * the local writes, so they reach the caller. Deletions run before insertions, so an id found
     * in both lists ends up stored.
     */
    private suspend fun updateContentFromServer(): Result<Unit> {
        val lang = langRepository.getSelectedLang()
        return contentRemoteDataSource.getContentContainer(lang).map { newContainer ->
            updateDeletedContent(newContainer.deleted)
            updateAvailableContent(newContainer.available)
        }
    }

    private suspend fun updateDeletedContent(deleted: List<ContentItem>) {
        val idsToDelete = deleted.map(ContentItem::contentId)
        contentLocalDataSource.deleteContentByIds(idsToDelete)
    }

    /**
     * The new bookmark has no server id, so syncBookmarks treats it as not yet on the server.
     */
    override suspend fun addLocalBookmarkByContent(contentItem: ContentItem) {
        val bookmark = with(contentItem) {
            Bookmark(
                contentId,
                contentType,
                null,
                tagIdentifier,
                Calendar.getInstance(),
                false,
            )
        }

        bookmarksLocalDataSource.addBookmark(bookmark)
    }

    /**
     * Each emission rebuilds every preview one after another; survey items and explore-more links
     * cost extra storage reads.
     */
    override fun bookmarks(): Flow<List<ContentItemWithBookmarkPreview>> =
        bookmarksLocalDataSource.getBookmarksList().map { list ->
            list.map { item ->
                item.prepare()
            }
        }

    override fun bookmarksBy(tags: List<TagIdentifier>) =
        bookmarksLocalDataSource.getBookmarksListBy(tags).map { list ->
            list.map { item ->
                item.prepare()
            }
        }

    override fun bookmarksCount() =
        bookmarksLocalDataSource.getBookmarksCount()

    /**
     * Clears memory and storage read state, survey answers and bookmarks, then zeroes both sync
     * timestamps so the next content and bookmark sync run in full.
     */
    override suspend fun clearContentIsReadAndDeleteAllLocalBookmarks() {
        lastPublishedContentIsRead.clear()
        contentLocalDataSource.unMarkAllContentIsRead()
        contentLocalDataSource.deleteAllSurveyContent()
        bookmarksLocalDataSource.deleteAllBookmarks()
        resetSyncTimestamps()
    }

    override suspend fun contentById(contentId: String): IContentWithBookmark? =
        contentLocalDataSource.getContentById(contentId)

    override suspend fun contentPreviewById(contentId: String) =
        contentLocalDataSource.getContentById(contentId)?.prepare()

    override fun contentPreviewUpdates(): Flow<List<ContentItemWithBookmarkPreview>> =
        contentLocalDataSource.getContentList().map { list ->
            list.map { item ->
                item.prepare()
            }
        }

    override fun contentPreviewUpdatesBy(tags: List<TagIdentifier>) =
        contentLocalDataSource.getContentListBy(tags).map { list ->
            list.map { item ->
                item.prepare()
            }
        }

    override fun contentPreviewUpdatesById(contentId: String) =
        contentLocalDataSource.getContentUpdatesById(contentId).map { content ->
            content?.prepare()
        }

    /**
     * Returns false when there is no local bookmark, when the request fails, or when it succeeds
     * without a server id; only in the last case does the early return skip the local update.
     */
    override suspend fun createRemoteBookmark(contentId: String): Boolean {
        val localBookmark = bookmarksLocalDataSource.getBookmarkById(contentId)
            ?: return false
        val newBookmarkResult =
            bookmarksRemoteDataSource.createBookmark(localBookmark)
        if (newBookmarkResult.isSuccess) {
            val serverId =
                newBookmarkResult.getOrNull()?.serverId
                    ?: return false
            bookmarksLocalDataSource.updateBookmark(contentId, serverId)
        }
        return newBookmarkResult.isSuccess
    }

    /**
     * Moves flagged bookmarks to the deleted table, where deleteRemoteBookmarks and syncBookmarks
     * pick them up.
     */
    override suspend fun deleteLocalBookmarksMarkedToDelete() {
        bookmarksLocalDataSource.moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted()
    }

    override suspend fun deleteLocalBookmarkByContent(contentItem: ContentItem) {
        deleteLocalBookmarkById(contentItem.contentId)
    }

    /**
     * Deletion is deferred: the row goes to the deleted table until a remote delete succeeds.
     */
    override suspend fun deleteLocalBookmarkById(contentId: String) {
        bookmarksLocalDataSource.moveBookmarkToDeletedTable(contentId)
    }

    override suspend fun deleteRemoteBookmarks(): Boolean {
        return deleteRemoteBookmarks(bookmarksLocalDataSource.getDeletedBookmarks())
    }

    /**
     * Each read of this property builds a new flow of the distinct tags of the current bookmarks.
     */
    override val availableFiltersBookmarks
        get() = bookmarksLocalDataSource
        .getBookmarksList()
        .map { bookmarks ->
            bookmarks.map { it.contentItem.tagIdentifier }.toSet().toList()
        }

    /**
     * Sends the answer and loads the survey content in parallel; both coroutines write into one
     * container, and the code reads it only after joinAll. getSurveyContent may itself go to the
     * server when no copy is stored. If both calls fail, the container keeps whichever failure was
     * written last.
     */
    override suspend fun doCollectSelectedSurveyAnswer(contentId: String, answerId: String): Result<Unit> {
        val contentById = contentLocalDataSource.getContentById(contentId)
        val contentItem = contentById?.contentItem
        // A missing item also fails here, because null is not a Survey.
        if (contentItem?.dataContent !is ContentItem.Survey) {
            return Result.failure(Exception("Unknown Survey with contentId = $contentId"))
        }
        return coroutineScope {
            val result = CompletedSurveyDataContainer()
            // Answer results and survey content are collected in parallel into the shared container
            listOf(
                launch {
                    collectSurveyAnswer(contentItem, answerId, result)
                },
                launch {
                    loadSurveyContent(contentId, contentItem, result)
                },
            ).joinAll()
            // A successful but empty answer list also counts as failure. The item is stored again
            // anyway, and a recorded failure is preferred over the generic one.
            if (result.answerResults.isEmpty() || result.surveyContent == null) {
                contentLocalDataSource.insertContent(content = contentItem)
                result.someThrowable?.let {
                    return@coroutineScope Result.failure(it)
                }
                return@coroutineScope Result.failure(Exception("Unknown Survey with contentId = $contentId"))
            } else {
                updateCompletedSurveyData(
                    result.surveyContent!!,
                    answerId,
                    result.answerResults,
                )
                // The item is stored again only after the answer data has been written, so its
                // observers rebuild the preview with the answer.
                contentLocalDataSource.insertContent(
                    content = contentItem
                )
                return@coroutineScope Result.success(Unit)
            }
        }
    }

    /**
     * All requested items arrive in one list, each prepared in turn.
     */
    override fun exploreMoreUpdatesByIds(contentIds: List<String>) = contentLocalDataSource
        .getContentUpdatesByIds(contentIds)
        .map { contents -> contents.map { it.prepare() } }

    /**
     * Brings the stored botanical article up to date before reading it, so a language change is
     * reflected at once.
     */
    override suspend fun getBotanicalItem(): ContentItemWithBookmarkPreview? {
        tryPrepareBotanicalContentItem()
        val itemInDb = contentLocalDataSource.getContentById(BOTANICAL_TEAM_ITEM_CONTENT_ID)
        return itemInDb?.prepare()
    }

    override suspend fun getContentIdToScroll(): String? =
        contentPrefsDataSource.getContentIdToScroll()

    /**
     * Cache first by id and ref; on a miss the content is fetched for the selected language and
     * replaces any stored copy. A failed fetch is returned without touching storage.
     */
    override suspend fun getPopularPlantContent(
        contentId: String,
        ref: String,
    ): Result<PopularPlantContent> {
        val dbCached = contentLocalDataSource.getPopularPlantContent(contentId, ref)
        return if (dbCached != null) {
            Result.success(dbCached)
        } else {
            val lang = langRepository.getSelectedLang()
            val remoteRes =
                contentRemoteDataSource.getPopularPlantContent(lang, contentId, ref)
            remoteRes.onSuccess { popularPlantContent ->
                contentLocalDataSource.deletePopularPlantContent(contentId)
                contentLocalDataSource.insertPopularPlantContent(popularPlantContent)
            }
            remoteRes
        }
    }

    /**
     * Reads local storage only; a missing item or one of another type gives a failure.
     */
    override suspend fun getInfographicContent(contentId: String): Result<ContentItem.Infographic> {
        val dbCached = contentLocalDataSource.getContentById(contentId)
        val dataContent = dbCached?.contentItem?.dataContent
        return if (dataContent is ContentItem.Infographic) {
            Result.success(dataContent)
        } else {
            Result.failure(IllegalArgumentException("Couldn't find in db content by id $contentId"))
        }
    }

    /**
     * The fallback reads bundled local data for the selected language and ref, not the server, and
     * then caches it under the content id.
     */
    override suspend fun getBotanicalTeamContent(
        contentId: String,
        ref: String,
    ): Result<BotanicalTeamContent> {
        val dbCached = contentLocalDataSource.getBotanicalTeamContent(contentId)
        if (dbCached != null) return Result.success(dbCached)

        val lang = langRepository.getSelectedLang()
        val botanicalContent =
            botanicalDataLocalDataSource.getBotanicalTeamContent(lang, ref)
        return if (botanicalContent != null) {
            contentLocalDataSource.deleteBotanicalTeamContent(contentId)
            contentLocalDataSource.insertBotanicalTeamsContent(botanicalContent)
            Result.success(botanicalContent)
        } else {
            Result.failure(IllegalStateException("Content not found"))
        }
    }

    override suspend fun getDailyInsightContent(
        contentId: String,
        ref: String,
    ): Result<DailyInsightContent> {
        val dbCached = contentLocalDataSource.getDailyInsightContent(contentId, ref)
        return if (dbCached != null) {
            Result.success(dbCached)
        } else {
            val lang = langRepository.getSelectedLang()
            val remoteRes =
                contentRemoteDataSource.getDailyInsightContent(lang, contentId, ref)
            remoteRes.onSuccess { dailyInsightContent ->
                contentLocalDataSource.deleteDailyInsightContent(contentId)
                contentLocalDataSource.insertDailyInsightContent(dailyInsightContent)
            }
            remoteRes
        }
    }

    /**
     * The elvis operator reaches the remote call only when no local copy exists for this id and
     * ref.
     */
    override suspend fun getSurveyContent(
        contentId: String,
        ref: String
    ): Result<SurveyContent> =
        contentLocalDataSource.getSurveyContent(contentId, ref)?.let {
            Result.success(it)
        } ?: contentRemoteDataSource.getSurveyContent(
            langRepository.getSelectedLang(),
            contentId,
            ref,
        ).onSuccess {
            // Replace any cached copy with the freshly loaded content
            contentLocalDataSource.run {
                deleteSurveyContent(contentId)
                insertSurveyContent(it)
            }
        }

    /**
     * Same cache-first flow as getSurveyContent, applied to useful tips.
     */
    override suspend fun getUsefulTipsContent(
        contentId: String,
        ref: String
    ): Result<UsefulTipsContent> =
        contentLocalDataSource.getUsefulTipsContent(contentId, ref)?.let {
            Result.success(it)
        } ?: contentRemoteDataSource.getUsefulTipsContent(
            langRepository.getSelectedLang(),
            contentId,
            ref,
        ).onSuccess {
            // Replace any cached copy with the freshly loaded content
            contentLocalDataSource.run {
                deleteUsefulTipsContent(contentId)
                insertUsefulTipsContent(it)
            }
        }

    override suspend fun getVideoContent(
        contentId: String
    ): Result<ContentItem.BlogVideo> {
        // Fails when the item is not stored or its data is not a video.
        val video = contentLocalDataSource.getContentById(contentId)
            ?.contentItem
            ?.dataContent
            ?.takeIf { it is ContentItem.BlogVideo } as? ContentItem.BlogVideo
        return if (video != null) {
            Result.success(video)
        } else {
            Result.failure(IllegalArgumentException("Couldn't find in db content by id $contentId"))
        }
    }

    override suspend fun isContentExistById(contentId: String) =
        contentLocalDataSource.isContentExistById(contentId)

    /**
     * Returns false only when a sync time is saved and at most 5 minutes have passed. Example: a
     * last sync 200,000 ms ago gives false; 400,000 ms ago, or a timestamp of 0, gives true.
     */
    override suspend fun isSyncedBookmarksLessFiveMinAgo(): Boolean {
        val lastBookmarkSyncTimestamp = contentPrefsDataSource.getBookmarksSyncTimestamp()

        return (lastBookmarkSyncTimestamp != 0L &&
                MINUTES_5_MS >= dateLocalDataSource.getTimeUtcMs() - lastBookmarkSyncTimestamp)
            .not()
    }

    /**
     * Memory is updated first so the new-content flag changes without reloading. An untracked id
     * is added as read, which cannot set the flag.
     */
    override suspend fun markContentIsRead(contentId: String) {
        lastPublishedContentIsRead[contentId] = true
        contentLocalDataSource.markContentIsRead(contentId)
        checkAvailableNewPublishedContent()
    }

    override suspend fun prepareContent() = prepareAvailableContent()
    override suspend fun saveContentIdToScroll(contentId: String?) =
        contentPrefsDataSource.saveContentIdToScroll(contentId)

    /**
     * Returns false without changing local data when the remote list cannot be fetched. After
     * that, local rows are rewritten before any creation or deletion request is sent.
     */
    override suspend fun syncBookmarks(): Boolean {
        val getBookmarksResult = bookmarksRemoteDataSource.getBookmarks()
        if (getBookmarksResult.isFailure) {
            return false
        }

        val remoteBookmarksList = getBookmarksResult.getOrThrow()
        val localBookmarks = bookmarksLocalDataSource.getBookmarks()
        val deletedBookmarks = bookmarksLocalDataSource.getDeletedBookmarks()

        val remoteBookmarksByContentId = remoteBookmarksList.associateBy { it.contentId }
        // split local bookmarks by whether they are already known to the server
        val localBookmarksBySynced = localBookmarks.groupBy { it.serverId != null }
        // add bookmarks
        val bookmarksToAddRemotely = localBookmarksBySynced[false]?.filter { localBookmark ->
            remoteBookmarksByContentId[localBookmark.contentId] == null
        } ?: emptyList()
        // remove bookmarks
        val syncedLocalItemIds = (localBookmarksBySynced[true] ?: emptyList()).map { it.contentId }.toSet()

        val deletedItemIds = deletedBookmarks.map { it.contentId }.toSet()
        // Drops remote entries the user deleted locally and keeps one per content id, the one with
        // the latest creation date.
        val remoteBookmarksListLocalItems = remoteBookmarksList
            // filter if the entry is deleted
            .filter { !deletedItemIds.contains(it.contentId) }
            // find a bookmark by contentId
            .groupBy { it.contentId }
            // find most relevant item
            .map { entry -> entry.value.maxBy { bookmark -> bookmark.dateCreated } }

        // Tags come from stored content; a bookmark whose content is not stored gets a null tag.
        val remoteBookmarksFilledWithTags = remoteBookmarksListLocalItems.map {
            it.copy(tagIdentifier = contentLocalDataSource.getContentById(it.contentId)?.contentItem?.tagIdentifier)
        }
        val remoteBookmarksFilledWithTagsItemIds = remoteBookmarksFilledWithTags.map { it.contentId }.toSet()
        // Synced local bookmarks that are gone from the server, or filtered out as locally
        // deleted, are removed. Example: synced {a, b} and remote {a, c} delete b and insert a and
        // c.
        val bookmarksToDeleteLocallyItemIds = syncedLocalItemIds subtract remoteBookmarksFilledWithTagsItemIds

        bookmarksLocalDataSource.insertBookmarks(remoteBookmarksFilledWithTags)
        bookmarksLocalDataSource.deleteBookmarksByContentIds(bookmarksToDeleteLocallyItemIds.toList())

        // Remote deletions are tried only if every creation succeeded, and the sync time is saved
        // only when both steps succeed, so a partial sync is repeated next time.
        val createBookmarksResult = createRemoteBookmarks(bookmarksToAddRemotely)
        if (createBookmarksResult) {
            val deleteResult = deleteRemoteBookmarks(deletedBookmarks)
            if (deleteResult) {
                contentPrefsDataSource.saveBookmarksSyncTimestamp(dateLocalDataSource.getTimeUtcMs())
            }
            return deleteResult
        }
        return false
    }

    /**
     * Flips the pending-delete flag; a missing bookmark is ignored.
     */
    override suspend fun toggleLocalBookmarkMarkToDelete(contentId: String) {
        bookmarksLocalDataSource.getBookmarkById(contentId)?.let {
            bookmarksLocalDataSource.updateBookmark(contentId, !it.needToBeDeleted)
        }
    }

    /**
     * prepareAvailableContent runs after the fetch whatever its outcome, including when the gate
     * skipped the fetch.
     */
    override suspend fun updateContent(): Result<Unit> {
        return if (availableUpdate()) {
            updateContentFromServer()
        } else {
            Result.success(Unit)
        }.also {
            prepareAvailableContent()
        }
    }

    /**
     * Stored content is deleted before fetching, so if the fetch fails the content list stays
     * empty and the failure is returned.
     */
    override suspend fun updateContentWithDeletingPrevious(): Result<Unit> {
        resetSyncTimestamps()
        contentLocalDataSource.deleteAllContent()
        return updateContentFromServer().also { prepareAvailableContent() }
    }

    /**
     * Sends every delete in parallel and keys results by server id, so duplicate server ids
     * collapse into one result. Only confirmed deletions leave the deleted table; an empty list
     * returns true.
     */
    private suspend fun deleteRemoteBookmarks(ids: List<BookmarkDeleted>): Boolean {
        // Deletes all bookmarks on the server in parallel, keyed by server id
        val result: Map<String, Boolean> = coroutineScope {
            ids.map { bookmark ->
                async { bookmark.serverId to bookmarksRemoteDataSource.deleteBookmark(bookmark.serverId).isSuccess }
            }.awaitAll().toMap()
        }

        for ((id, isDeleted) in result) {
            if (isDeleted) {
                bookmarksLocalDataSource.deleteDeletedBookmarkByServerId(id)
            }
        }

        return !result.containsValue(false)
    }

    private fun ContentItem.UsefulTip.toPreview() =
        ContentItemWithBookmarkPreview.UsefulTip(image, title)

    private fun ContentItem.PopularPlant.toPreview() =
        ContentItemWithBookmarkPreview.PopularPlant(
            image,
            title,
            characteristicsTypeIdentifiers
        )

    private fun ContentItem.DailyInsight.toPreview() =
        ContentItemWithBookmarkPreview.DailyInsight(image, title)

    private fun ContentItem.BotanicalTeam.toPreview() =
        ContentItemWithBookmarkPreview.BotanicalTeam(image, title)

    private fun ContentItem.Guide.toPreview() =
        ContentItemWithBookmarkPreview.Guide(objectGuideType)

    private fun ContentItem.Infographic.toPreview() =
        ContentItemWithBookmarkPreview.Infographic(cellImageId)

    private fun ContentItem.Survey.toPreview() =
        ContentItemWithBookmarkPreview.Survey(
            question,
            answers.map { it.toPreview() }
        )

    /**
     * Plain answers have no explore-more links, description, selection or percent; those come only
     * from stored SurveyContent.
     */
    private fun ContentItem.Survey.Answer.toPreview() =
        ContentItemWithBookmarkPreview.Survey.Answer(
            answerId,
            title,
            emptyList(),
            null,
            false,
            null
        )

    /**
     * Sorts newest first and rebuilds the read map from scratch. For each type other than survey
     * and guide, only the newest item's stored read flag is loaded, written onto the item and
     * recorded. Example: tips dated 5 and 9 and an insight dated 7 leave only tip 9 and insight 7
     * in the map.
     */
    private suspend fun prepareAvailableContent(available: List<ContentItem>): List<ContentItem> {
        val sortedContent = available.sortedByDescending { it.date }

        val types = sortedContent
            .map { it.contentType }
            .filter { it != ContentType.SURVEY }
            .filter { it != ContentType.GUIDE }
            .toHashSet()

        lastPublishedContentIsRead.clear()

        // Only the latest item of each content type gets its read state refreshed
        for (type in types) {
            val item = sortedContent.firstOrNull { it.contentType == type }
            if (item != null) {
                val isRead = contentLocalDataSource.contentIsRead(item.contentId)
                item.isRead = isRead
                lastPublishedContentIsRead[item.contentId] = isRead
            }
        }

        return sortedContent
    }

    private suspend fun collectSurveyAnswer(
        contentItem: ContentItem,
        answerId: String,
        container: CompletedSurveyDataContainer
    ) = surveyRemoteDataSource
        .surveyCollect(contentItem.contentId, answerId).also { result ->
            result.onSuccess { container.answerResults = it }
            // Any failure is recorded so doCollectSelectedSurveyAnswer can return it.
            result.exceptionOrNull()?.let { container.someThrowable = it }
        }

    private suspend fun loadSurveyContent(
        contentId: String,
        contentItem: ContentItem,
        container: CompletedSurveyDataContainer
    ) = getSurveyContent(contentId, contentItem.ref).also { result ->
        result.onSuccess { container.surveyContent = it }
        // Failures from both the local lookup and the remote fetch are recorded here.
        result.exceptionOrNull()?.let { container.someThrowable = it }
    }

    /**
     * Runs the remote requests in parallel; maps content id to server id (null on failure)
     */
    private suspend fun createRemoteBookmarksResults(
        bookmarks: List<Bookmark>
    ) = coroutineScope {
        // associateBy keeps the last bookmark for each content id, so one request is sent per
        // content id.
        bookmarks
            .associateBy { it.contentId }
            .map { (key, value) ->
                async { key to bookmarksRemoteDataSource.createBookmark(value).getOrNull()?.serverId }
            }
            .awaitAll()
            .toMap()
    }

    /**
     * Answers carry computed percents and the selection via mapAnswers.
     */
    private suspend fun SurveyContent.toPreview(): ContentItemWithBookmarkPreview.Survey {
        return ContentItemWithBookmarkPreview.Survey(
            question = question,
            answers = mapAnswers()
        )
    }

    /**
     * Explore-more links whose content is not stored are left out by mapNotNull.
     */
    private suspend fun SurveyContent.Answer.toPreview(
        isSelected: Boolean,
        percent: Int? = null
    ) = ContentItemWithBookmarkPreview.Survey.Answer(
        answerId = answerId,
        title = title,
        exploreMorePreviews = exploreMore.mapNotNull { it.toPreview() },
        description = description,
        isSelected = isSelected,
        percent = percent
    )

    // Returns null when the referenced content is not stored locally.
    private suspend fun ExploreMore.toPreview(): ExploreMorePreview? {
        // Builds the full preview of the linked content; a linked survey resolves its own
        // explore-more links in turn.
        val moreContent = contentLocalDataSource.getContentById(contentId)
        return moreContent?.let {
            ExploreMorePreview(it.prepare())
        }
    }

    /**
     * Mutable holder that the two parallel loaders in doCollectSelectedSurveyAnswer write into; it
     * is read only after both have finished.
     */
    data class CompletedSurveyDataContainer(
        var answerResults : List<SurveyAnswerResult> = emptyList(),
        var surveyContent: SurveyContent? = null,
        var someThrowable: Throwable? = null
    )
}
