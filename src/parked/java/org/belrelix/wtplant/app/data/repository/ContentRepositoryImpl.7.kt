package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.IDateLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IBookmarksLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.bookmarks.IBookmarksRemoteDataSource
import org.belrelix.wtplant.app.repository.IContentRepository

class ContentRepositoryImpl(
    private val contentLocalDataSource: IContentLocalDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
    private val bookmarksLocalDataSource: IBookmarksLocalDataSource,
    private val bookmarksRemoteDataSource: IBookmarksRemoteDataSource,
    private val dateLocalDataSource: IDateLocalDataSource,
) : IContentRepository {

    override suspend fun syncBookmarks(): Boolean {
        val getBookmarksResult = bookmarksRemoteDataSource.getBookmarks()
        // A failed fetch returns before any local write, so local bookmarks stay untouched.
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
        // Remote entries deleted locally are skipped so they are not inserted again. Duplicates
        // per contentId collapse to the newest dateCreated.
        val remoteBookmarksListLocalItems = remoteBookmarksList
            // filter if the entry is deleted
            .filter { !deletedItemIds.contains(it.contentId) }
            // find a bookmark by contentId
            .groupBy { it.contentId }
            // find most relevant item
            .map { entry -> entry.value.maxBy { bookmark -> bookmark.dateCreated } }

        val remoteBookmarksFilledWithTags = remoteBookmarksListLocalItems.map {
            // The tag comes from locally stored content and is null when that content is absent.
            it.copy(tagIdentifier = contentLocalDataSource.getContentById(it.contentId)?.contentItem?.tagIdentifier)
        }
        val remoteBookmarksFilledWithTagsItemIds = remoteBookmarksFilledWithTags.map { it.contentId }.toSet()
        // Only bookmarks that already have a serverId can be removed here, so unsynced local ones
        // are never lost. Locally deleted items are dropped as well, because they were filtered
        // out of the remote list.
        val bookmarksToDeleteLocallyItemIds = syncedLocalItemIds subtract remoteBookmarksFilledWithTagsItemIds

        // Local changes are kept even if the remote calls below fail.
        bookmarksLocalDataSource.insertBookmarks(remoteBookmarksFilledWithTags)
        bookmarksLocalDataSource.deleteBookmarksByContentIds(bookmarksToDeleteLocallyItemIds.toList())

        val createBookmarksResult = createRemoteBookmarks(bookmarksToAddRemotely)
        // Deletion runs only after creation succeeds. The sync timestamp is saved only when both
        // succeed.
        if (createBookmarksResult) {
            val deleteResult = deleteRemoteBookmarks(deletedBookmarks)
            if (deleteResult) {
                contentPrefsDataSource.saveBookmarksSyncTimestamp(dateLocalDataSource.getTimeUtcMs())
            }
            return deleteResult
        }
        return false
    }

}
