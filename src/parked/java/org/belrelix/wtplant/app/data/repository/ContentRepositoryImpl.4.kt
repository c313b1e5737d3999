package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.local.content.IBookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.remote.bookmarks.IBookmarksRemoteDataSource
import org.belrelix.wtplant.app.repository.IContentRepository

class ContentRepositoryImpl(
    contentLocalDataSource: IContentLocalDataSource,
    bookmarksLocalDataSource: IBookmarksLocalDataSource,
    bookmarksRemoteDataSource: IBookmarksRemoteDataSource,
) : IContentRepository {

    private val bookmarksLocalDataSource = bookmarksLocalDataSource
    private val contentLocalDataSource = contentLocalDataSource
    private val bookmarksRemoteDataSource = bookmarksRemoteDataSource
    override suspend fun createRemoteBookmark(contentId: String): Boolean {
        // Without a local bookmark nothing is sent to the server.
        val localBookmark = bookmarksLocalDataSource.getBookmarkById(contentId)
            ?: return false
        val newBookmarkResult =
            bookmarksRemoteDataSource.createBookmark(localBookmark)
        // A success without a serverId returns false and leaves the local bookmark unlinked. A
        // failed call returns false without touching it.
        if (newBookmarkResult.isSuccess) {
            val serverId =
                newBookmarkResult.getOrNull()?.serverId
                    ?: return false
            bookmarksLocalDataSource.updateBookmark(contentId, serverId)
        }
        return newBookmarkResult.isSuccess
    }

    override suspend fun deleteLocalBookmarksMarkedToDelete() {
        bookmarksLocalDataSource.moveBookmarkToDeletedTableIfBookmarkMarkedToBeDeleted()
    }

    override suspend fun deleteLocalBookmarkByContent(contentItem: ContentItem) {
        deleteLocalBookmarkById(contentItem.contentId)
    }

    override suspend fun deleteLocalBookmarkById(contentId: String) {
        bookmarksLocalDataSource.moveBookmarkToDeletedTable(contentId)
    }

    override suspend fun deleteRemoteBookmarks(): Boolean {
        return deleteRemoteBookmarks(bookmarksLocalDataSource.getDeletedBookmarks())
    }

    override fun getAvailableFiltersBookmarks() = bookmarksLocalDataSource
        .getBookmarksList()
        .map { bookmarks ->
            bookmarks.flatMap { it.contentTags }
                .groupBy { it.id }
                .map { it.value.first() }
        }

    override suspend fun doCollectSelectedSurveyAnswer(contentId: String, answerId: String): Result<Unit> {
        val contentById = contentLocalDataSource.getContentById(contentId)
        val contentItem = contentById?.contentItem
        // A missing content row and a non-survey item both end here with the same failure.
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
                    collectSurveyContent(contentId, contentItem, result)
                },
            ).joinAll()
            // Either half missing leaves the survey uncompleted. The item is stored again
            // unchanged, and a captured throwable, if any, is returned instead of the generic
            // error.
            if (result.answerResults.isEmpty() || result.surveyContent == null) {
                contentLocalDataSource.insertContent(contentItem = contentItem)
                result.someThrowable?.let {
                    return@coroutineScope Result.failure(it)
                }
                return@coroutineScope Result.failure(Exception("Unknown Survey with contentId = $contentId"))
            } else {
                // Both launches have been joined, so the container is read only after both writers
                // finished. The condition above guarantees surveyContent is non-null here.
                updateCompletedSurveyData(
                    result.surveyContent!!,
                    answerId,
                    result.answerResults,
                )
                // The item is marked completed only after the answer data has been written.
                contentLocalDataSource.insertContent(
                    contentItem = contentItem.copy(
                        isCompleted = true
                    )
                )
                return@coroutineScope Result.success(Unit)
            }
        }
    }

    override fun exploreMoreUpdatesByIds(contentIds: List<String>) = contentLocalDataSource
        .getContentUpdatesByIds(contentIds)
        .map { contents -> contents.map { it.prepare() } }

    override suspend fun getBotanicalItem(): ContentItemWithBookmarkPreview? {
        tryPrepareBotanicalContentItem()
        val itemInDb = contentLocalDataSource.getContentById("botanical_team_article")
        return itemInDb?.prepare()
    }

}
