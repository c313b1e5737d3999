package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Calendar
import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IBookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.Bookmark
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyAnswerResult
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.datasources.remote.content.IContentRemoteDataSource
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.ILangRepository

class ContentRepositoryImpl(
    private val langRepository: ILangRepository,
    private val contentRemoteDataSource: IContentRemoteDataSource,
    private val contentLocalDataSource: IContentLocalDataSource,
    private val bookmarksLocalDataSource: IBookmarksLocalDataSource,
    private val dateLocalDataSource: IDateLocalDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
) : IContentRepository {

    /**
     * In-memory read flags keyed by contentId. Entries are dropped when their content is
     * re-inserted, and the whole map is cleared on reset.
     */
    private val lastPublishedContentIsRead = hashMapOf<String, Boolean>()

    private suspend fun updateAvailableContent(available: List<ContentItem>) {
        val preparedList = prepareAvailableContent(available)

        contentLocalDataSource.insertContentList(preparedList)

        // The sync timestamp is written only after the insert returns, so a failed insert does not
        // move it forward.
        val currentTimestamp = dateLocalDataSource.getTimeUtcMs()
        contentPrefsDataSource.saveContentSyncTimestamp(currentTimestamp)

        coroutineScope {
            // Drop cached read state for the refreshed content
            preparedList.forEach { item ->
                lastPublishedContentIsRead.remove(item.contentId)
            }
        }
    }

    private suspend fun updateCompletedSurveyData(
        surveyContent: SurveyContent,
        selectedAnswerId: String,
        answerResults: List<SurveyAnswerResult>,
    ) {
        // With duplicate answerIds the last result wins.
        val answerResultsMap = answerResults.associateBy { it.answerId }

        // Answers without a matching result get percent = null, replacing any stored value. For
        // example, with answers a and b and results [a: 40], a gets 40 and b gets null.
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

    private suspend fun updateContentFromServer(): Result<Unit> {
        val lang = langRepository.getSelectedLang()
        // Deletions are applied before insertions, so an item listed both as deleted and as
        // available ends up stored. If the remote call fails, local data is left untouched and the
        // failure is returned. Exceptions thrown inside map are rethrown, not wrapped.
        return contentRemoteDataSource.getContentContainer(lang).map { newContainer ->
            updateDeletedContent(newContainer.deleted)
            updateAvailableContent(newContainer.available)
        }
    }

    private suspend fun updateDeletedContent(deleted: List<ContentItem>) {
        // An empty deleted list still reaches deleteContentByIds, with no ids.
        val idsToDelete = deleted.map(ContentItem::contentId)
        contentLocalDataSource.deleteContentByIds(idsToDelete)
    }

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

    override suspend fun clearContentIsReadAndDeleteAllLocalBookmarks() {
        // The in-memory flags are cleared first, so no stale cached read state outlives the
        // database reset.
        lastPublishedContentIsRead.clear()
        contentLocalDataSource.unMarkAllContentIsRead()
        contentLocalDataSource.deleteAllSurveyContent()
        bookmarksLocalDataSource.deleteAllBookmarks()
        resetSyncTimestamps()
    }

    override suspend fun contentById(contentId: String): IContentWithBookmark? =
        contentLocalDataSource.getContentById(contentId)

    /**
     * Returns null when no content has this id.
     */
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
}
