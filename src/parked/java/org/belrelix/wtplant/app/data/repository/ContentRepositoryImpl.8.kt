package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.belrelix.wtplant.app.data.datasources.local.content.IBookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.BookmarkDeleted
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.repository.IContentRepository

class ContentRepositoryImpl(
    private val contentRemoteDataSource: IContentRemoteDataSource,
    private val contentLocalDataSource: IContentLocalDataSource,
    private val bookmarksLocalDataSource: IBookmarksLocalDataSource,
    private val connectionManager: ConnectionManager
) : IContentRepository {

    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    private val _availableCategoriesContent =
        MutableStateFlow(PrepareAvailableContentResult(emptyList()))
    override val availableContentCategories get() = _availableCategoriesContent.asStateFlow()

    private val _availableFiltersContent =
        MutableStateFlow<Map<ContentFilterId, FilteredContentResult>>(emptyMap())
    override val availableFiltersContent = _availableFiltersContent.asStateFlow()

    /**
     * Every time the connection becomes available, stored content is wiped and fetched again. The
     * replay of 1 lets late collectors see the last successful sync.
     */
    private val _synchronizedFlow = MutableSharedFlow<Unit>(replay = 1).also { flow ->
        connectionManager.internetConnectionIsAvailable
            .filter { it }
            .onEach {
                val result = updateContentWithDeletingPrevious()

                val isSuccess = result.onError {
                    // Clearing the replay cache after a failed sync means later subscribers do not
                    // receive an earlier success.
                    flow.resetReplayCache()
                }.isSuccess
                if (isSuccess) {
                    flow.emit(Unit)
                }

            }.launchIn(scope)
    }
    override val isSynchronized: Flow<Unit> = _synchronizedFlow.asSharedFlow()

    private val lastPublishedContentIsRead = hashMapOf<ContentId, Boolean>()

    /**
     * This does nothing when no bookmark has this id.
     */
    override suspend fun toggleLocalBookmarkMarkToDelete(contentId: String) {
        bookmarksLocalDataSource.getBookmarkById(contentId)?.let {
            bookmarksLocalDataSource.updateBookmark(contentId, !it.needToBeDeleted)
        }
    }

    override suspend fun updateContent(): Result<Unit> {
        return if (availableUpdate()) {
            updateContentFromServer()
        } else {
            Result.success(Unit)
        }.also {
            // This runs even when the update fails or is skipped, so categories are always rebuilt
            // from what is stored locally.
            prepareAvailableContent()
        }
    }

    override suspend fun updateContentWithDeletingPrevious(): Result<Unit> {
        // Timestamps are reset before the wipe so the next fetch pulls the full set and not just
        // changes.
        resetSyncTimestamps()
        contentLocalDataSource.deleteAllContent()
        return updateContentFromServer().also { prepareAvailableContent() }
    }

    private suspend fun deleteRemoteBookmarks(ids: List<BookmarkDeleted>): Boolean {
        // Deletes all bookmarks on the server in parallel, keyed by server id
        val result: Map<String, Boolean> = coroutineScope {
            // If any deleteBookmark call throws, coroutineScope cancels the other calls and
            // rethrows, so no local rows are removed.
            ids.map { bookmark ->
                async { bookmark.serverId to contentRemoteDataSource.deleteBookmark(bookmark.serverId) }
            }.awaitAll().toMap()
        }

        for ((id, isDeleted) in result) {
            if (isDeleted) {
                bookmarksLocalDataSource.deleteDeletedBookmarkByServerId(id)
            }
        }

        // True only when every server delete succeeded, and also when the list is empty. Rows
        // whose delete failed stay stored locally.
        return !result.containsValue(false)
    }

    private fun toPreview(contentItem: ContentItem.UsefulTip) =
        ContentItemWithBookmarkPreview.UsefulTip(contentItem.image, contentItem.title)

    private fun toPreview(contentItem: ContentItem.PopularPlant) =
        ContentItemWithBookmarkPreview.PopularPlant(
            contentItem.image,
            contentItem.title,
            contentItem.characteristicsTypeIdentifiers
        )

    private fun toPreview(contentItem: ContentItem.DailyInsight) =
        ContentItemWithBookmarkPreview.DailyInsight(contentItem.image, contentItem.title)

    private fun toPreview(contentItem: ContentItem.BotanicalTeam) =
        ContentItemWithBookmarkPreview.BotanicalTeam(contentItem.image, contentItem.title)

    private fun toPreview(contentItem: ContentItem.Guide) =
        ContentItemWithBookmarkPreview.Guide(contentItem.objectGuideType)

    private fun toPreview(contentItem: ContentItem.Infographic) =
        ContentItemWithBookmarkPreview.Infographic(contentItem.cellImageId)

    private fun toPreview(contentItem: ContentItem.Survey) =
        ContentItemWithBookmarkPreview.Survey(
            contentItem.question,
            contentItem.answers.map { toPreview(it) }
        )

    /**
     * Answer previews carry no selection state: an empty list, nulls and false.
     */
    private fun toPreview(contentItem: ContentItem.Survey.Answer) =
        ContentItemWithBookmarkPreview.Survey.Answer(
            contentItem.answerId,
            contentItem.title,
            emptyList(),
            null,
            false,
            null
        )

    private suspend fun prepareAvailableContent(available: List<ContentItem>): List<ContentItem> {
        // Newest first, so firstOrNull below picks the latest item of each type.
        val sortedContent = available.sortedByDescending { it.publishedAt }

        val types = sortedContent
            .map { it.contentType }
            .filter { it != ContentType.SURVEY }
            .filter { it != ContentType.GUIDE }
            .toHashSet()

        // Cleared first so read flags from items that are no longer the latest do not linger.
        lastPublishedContentIsRead.clear()

        // Only the latest item of each content type gets its read state refreshed
        for (type in types) {
            val item = sortedContent.firstOrNull { it.contentType == type }
            if (item != null) {
                val isRead = contentLocalDataSource.contentIsRead(item.contentId)
                // This mutates the item in place, and the returned list holds the same instances.
                item.isRead = isRead
                lastPublishedContentIsRead[item.contentId] = isRead
            }
        }

        return sortedContent
    }
}
