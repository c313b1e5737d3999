package org.belrelix.wtplant.app.data.repository

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import kotlin.math.roundToInt

import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IBookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam.IBotanicalDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.remote.bookmarks.IBookmarksRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.content.IContentRemoteDataSource
import org.belrelix.wtplant.app.data.datasources.remote.survey.ISurveyRemoteDataSource
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.ILangRepository

class ContentRepositoryImpl(
    private val langRepository: ILangRepository,
    private val contentRemoteDataSource: IContentRemoteDataSource,
    private val surveyRemoteDataSource: ISurveyRemoteDataSource,
    private val bookmarksRemoteDataSource: IBookmarksRemoteDataSource,
    private val contentLocalDataSource: IContentLocalDataSource,
    private val bookmarksLocalDataSource: IBookmarksLocalDataSource,
    private val dateLocalDataSource: IDateLocalDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
    private val botanicalDataLocalDataSource: IBotanicalDataLocalDataSource
) : IContentRepository {

    companion object {
        private const val BOTANICAL_TEAM_ITEM_CONTENT_ID = "botanical_team_article"
        private val HOURS_12_MS = TimeUnit.HOURS.toMillis(12L)
        private val MINUTES_5_MS = TimeUnit.MINUTES.toMillis(5L)
    }

    private val lastPublishedContentIsRead = HashMap<String, Boolean>()

    private val _newPublishedContentIsAvailable = MutableStateFlow(false)
    override val newPublishedContentIsAvailable: StateFlow<Boolean> =
        _newPublishedContentIsAvailable.asStateFlow()

    private val _availableFiltersContent = MutableStateFlow<List<String>>(emptyList())
    override val availableFiltersContent: StateFlow<List<String>> =
        _availableFiltersContent.asStateFlow()

    private suspend fun availableUpdate(): Boolean {
        // With the 12-hour setting off, every call allows an update.
        if (!contentPrefsDataSource.isExploreContentUpdateAvery12h()) return true
        val currentTimestamp = dateLocalDataSource.getTimeUtcMs()
        val tsLastSuccessResponse = contentPrefsDataSource.getContentSyncTimestamp()
        // Needs strictly more than 12 hours since the last successful sync. With a sync at 0 ms,
        // an update is allowed only once now exceeds 43,200,000 ms.
        val isUpdate = (currentTimestamp - tsLastSuccessResponse) > HOURS_12_MS

        return isUpdate
    }

    private suspend fun checkAvailableNewPublishedContent() {
        // An empty map yields false. Only an entry still marked unread raises the flag.
        _newPublishedContentIsAvailable.value = lastPublishedContentIsRead.values.any { isRead -> !isRead }
    }

    private suspend fun createRemoteBookmarks(
        bookmark: List<Bookmark>
    ): Boolean {
        // Maps each local bookmark id to the id created remotely, or null on failure
        val result = coroutineScope {
            // Bookmarks are created concurrently. If two share an id, toMap keeps only the last
            // result.
            bookmark.map { item ->
                async { item.id to bookmarksRemoteDataSource.createBookmark(item) }
            }.awaitAll().toMap()
        }
        result.forEach { (oldBookmark, newBookmark) ->
            if (newBookmark != null) {
                bookmarksLocalDataSource.updateBookmark(
                    oldBookmarkId = oldBookmark,
                    newBookmark = newBookmark
                )
            }
        }
        // An empty list yields true. Any failure yields false, although the successful ones were
        // already updated locally.
        return !result.containsValue(null)
    }

    private suspend fun SurveyContent.mapAnswers(): List<ContentItemWithBookmarkPreview.Survey.Answer> {
        if (selectedAnswerId != null) {
            var counter = 0

            val sortedAnswerByPercent = answers.sortedByDescending { it.percent }
            // Stable sort, so the selected answer moves to the front while the rest keep
            // descending percent order. The lowest remaining answer then absorbs the rounding
            // remainder, unless the selected answer is the only one.
            val presortedAnswer = sortedAnswerByPercent.sortedByDescending {
                it.answerId == selectedAnswerId
            }

            // Rounded percents are summed so the last answer gets the remainder up to 100
            val calculatedResult = presortedAnswer.mapIndexed { index, answer ->
                val percent = if (index != answers.lastIndex) {
                    answer.percent?.let {
                        (it * 100).roundToInt().also { value ->
                            counter += value
                        }
                    }
                } else {
                    // If the last answer has no percent, the remainder is dropped and the shown
                    // total can fall short of 100.
                    if (answer.percent != null) {
                        100 - counter
                    } else {
                        null
                    }
                }
                answer.answerId to percent
            }.toMap()

            // Output keeps the original answer order; only the percents come from the sorted pass.
            return answers.map { answer ->
                val isSelected = selectedAnswerId == answer.answerId
                val exactPercent = calculatedResult[answer.answerId]

                answer.toPreview(
                    isSelected = isSelected,
                    percent = exactPercent
                )
            }
        } else {
            return answers.map { answer ->
                answer.toPreview(isSelected = false)
            }
        }
    }
}
