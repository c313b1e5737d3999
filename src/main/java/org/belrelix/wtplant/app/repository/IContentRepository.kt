/*
 * Declares the content feed contract. Previews that carry bookmark state are observed as Flows,
 * either as a whole or narrowed by id, id list or tags, while suspend calls load full items,
 * refresh content and manage bookmarks. Bookmarks exist both locally and remotely: the remote
 * calls and the sync report success as a Boolean, while content refreshes and typed fetches return
 * a Result. Local bookmark removal can go in two steps, marking items first and then deleting all
 * marked ones in one call, or one item can be deleted at once by content or by id.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier

interface IContentRepository {
    fun contentPreviewUpdates(): Flow<List<ContentItemWithBookmarkPreview>>
    /**
     * Emits a nullable preview, so collectors must handle the case where no preview is returned
     * for the id.
     */
    fun contentPreviewUpdatesById(contentId: String): Flow<ContentItemWithBookmarkPreview?>
    fun exploreMoreUpdatesByIds(contentIds: List<String>): Flow<List<ContentItemWithBookmarkPreview>>
    fun contentPreviewUpdatesBy(tags: List<TagIdentifier>): Flow<List<ContentItemWithBookmarkPreview>>
    fun bookmarks(): Flow<List<ContentItemWithBookmarkPreview>>
    fun bookmarksBy(tags: List<TagIdentifier>): Flow<List<ContentItemWithBookmarkPreview>>
    /**
     * Observed as a Flow, so a count shown to the user can follow bookmark changes without
     * polling.
     */
    fun bookmarksCount(): Flow<Int>
    /**
     * Returns the full content with bookmark state, whereas contentPreviewById returns only the
     * preview form.
     */
    suspend fun contentById(contentId: String): IContentWithBookmark?
    suspend fun contentPreviewById(contentId: String): ContentItemWithBookmarkPreview?

    val availableFiltersBookmarks: Flow<List<TagIdentifier>>
    /**
     * Unlike the bookmark filters above, this is a StateFlow, so the current tag list can be read
     * synchronously through value.
     */
    val availableFiltersContent: StateFlow<List<TagIdentifier>>

    suspend fun addLocalBookmarkByContent(contentItem: ContentItem)

    /**
     * Toggle the mark to delete local bookmark on the next [deleteLocalBookmarksMarkedToDelete] call
     */
    suspend fun toggleLocalBookmarkMarkToDelete(contentId: String)
    /**
     * Takes the whole ContentItem, whereas deleteLocalBookmarkById removes a bookmark by id alone.
     */
    suspend fun deleteLocalBookmarkByContent(contentItem: ContentItem)

    /**
     * Delete bookmarks that marked to delete
     *
     * @see [toggleLocalBookmarkMarkToDelete]
     */
    suspend fun deleteLocalBookmarksMarkedToDelete()
    /**
     * The sync and both remote bookmark calls report success as a Boolean instead of throwing or
     * returning a Result.
     */
    suspend fun syncBookmarks(): Boolean
    suspend fun createRemoteBookmark(contentId: String): Boolean
    suspend fun deleteRemoteBookmarks(): Boolean
    suspend fun isSyncedBookmarksLessFiveMinAgo(): Boolean
    suspend fun markContentIsRead(contentId: String)
    suspend fun clearContentIsReadAndDeleteAllLocalBookmarks()
    /**
     * Accepts null, and getContentIdToScroll can likewise return null.
     */
    suspend fun saveContentIdToScroll(contentId: String?)
    suspend fun getContentIdToScroll(): String?

    suspend fun updateContent(): Result<Unit>
    /**
     * Returns the same Result<Unit> as updateContent, so callers can handle failure the same way
     * for both.
     */
    suspend fun updateContentWithDeletingPrevious(): Result<Unit>
    suspend fun prepareContent()
    suspend fun isContentExistById(contentId: String): Boolean
    suspend fun deleteLocalBookmarkById(contentId: String)
    /**
     * Reports the outcome as a Result<Unit>, so a failed submission can be handled without a try
     * block.
     */
    suspend fun doCollectSelectedSurveyAnswer(contentId: String, answerId: String): Result<Unit>
    /**
     * Not suspending, and it returns a StateFlow, so the availability flag can be read or observed
     * from any thread context.
     */
    fun getNewPublishedContentIsAvailable(): StateFlow<Boolean>

    /**
     * These fetches return the content itself. The infographic and video fetches take no ref
     * argument.
     */
    suspend fun getPopularPlantContent(contentId: String, ref: String): Result<PopularPlantContent>
    /**
     * Returns a nullable preview, unlike the neighbouring fetches that wrap their content in a
     * Result.
     */
    suspend fun getBotanicalItem(): ContentItemWithBookmarkPreview?
    suspend fun getBotanicalTeamContent(contentId: String, ref: String): Result<BotanicalTeamContent>
    suspend fun getUsefulTipsContent(contentId: String, ref: String): Result<UsefulTipsContent>
    suspend fun getDailyInsightContent(contentId: String, ref: String): Result<DailyInsightContent>
    suspend fun getSurveyContent(contentId: String, ref: String): Result<SurveyContent>
    suspend fun getInfographicContent(contentId: String): Result<ContentItem.Infographic>
    suspend fun getVideoContent(contentId: String): Result<ContentItem.BlogVideo>
}
