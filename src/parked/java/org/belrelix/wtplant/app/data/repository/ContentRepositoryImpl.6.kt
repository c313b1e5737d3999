package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.data.datasources.remote.content.IContentRemoteDataSource
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.ILangRepository

/**
 * Serves survey and tips content from the local store first and loads it remotely, in the selected
 * language, only on a miss.
 */
class ContentRepositoryImpl(
    private val langRepository: ILangRepository,
    private val contentRemoteDataSource: IContentRemoteDataSource,
    private val contentLocalDataSource: IContentLocalDataSource,
    private val dateLocalDataSource: IDateLocalDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource
) : IContentRepository {

    private val lastPublishedContentIsRead = hashMapOf<String, Boolean>()

    /**
     * A remote failure is returned as is and leaves the local store untouched, because the cache
     * is written only in onSuccess.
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
        // A missing row and a stored item that is not a BlogVideo both give null, so both end in
        // the failure result.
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

    override suspend fun isSyncedBookmarksLessFiveMinAgo(): Boolean {
        val lastBookmarkSyncTimestamp = contentPrefsDataSource.getBookmarksSyncTimestamp()

        // True when no sync was ever stored (0) or more than 5 minutes have passed. For example,
        // synced at 1,000,000 and now 1,200,000 gives 200,000 ≤ 300,000, so the result is false.
        return (lastBookmarkSyncTimestamp != 0L &&
                MINUTES_5_MS >= dateLocalDataSource.getTimeUtcMs() - lastBookmarkSyncTimestamp)
            .not()
    }

    override suspend fun markContentIsRead(contentId: String) {
        lastPublishedContentIsRead[contentId] = true
        contentLocalDataSource.markContentIsRead(contentId)
        checkAvailableNewPublishedContent()
    }

    override suspend fun prepareContent() = prepareAvailableContent()
    override suspend fun saveContentIdToScroll(contentId: String?) =
        contentPrefsDataSource.saveContentIdToScroll(contentId)

    companion object {
        // 5 × 60 × 1000 = 300,000 ms.
        private val MINUTES_5_MS = 5 * 60 * 1000L
    }
}
