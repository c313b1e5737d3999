/*
 * Joins the five per-type content stores into one interface and adds the shared content
 * operations. These include Flow observers for all content, for given ids, for one id and for a
 * tag filter. It also adds read-state tracking, inserts, deletes and existence checks. An
 * implementation must provide these members as well as every member inherited from the five parent
 * interfaces.
 */
package org.belrelix.wtplant.app.data.datasources.local.content

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.model.Lang

interface IContentLocalDataSource : IDailyInsightLocalDataSource,
    IPopularPlantLocalDataSource,
    IUsefulTipsLocalDataSource,
    ISurveyLocalDataSource,
    IBotanicalTeamLocalDataSource {

    // GET

    suspend fun getContentById(
        contentId: ContentId,
    ): IContentWithBookmark?

    fun getContentList(): Flow<List<IContentWithBookmark>>

    /**
     * Reports the read flag that markContentIsRead sets and unMarkAllContentIsRead clears.
     */
    suspend fun contentIsRead(
        contentId: ContentId
    ): Boolean

    /**
     * Emits again whenever any of the listed items changes, rather than returning one snapshot.
     */
    fun getContentUpdatesByIds(contentIds: List<ContentId>): Flow<List<IContentWithBookmark>>

    /**
     * Single-id variant; it emits null while no item matches the id.
     */
    fun getContentUpdatesById(contentId: ContentId): Flow<IContentWithBookmark?>

    fun getContentListBy(tags: List<TagIdentifier>): Flow<List<IContentWithBookmark>>


    // INSERT

    suspend fun insertContentList(list: List<ContentItem>)

    /**
     * Single-item counterpart of insertContentList.
     */
    suspend fun insertContent(content: ContentItem)


    // UPDATE

    suspend fun markContentIsRead(
        contentId: ContentId
    )

    suspend fun unMarkAllContentIsRead()


    // DELETE

    suspend fun deleteAllContent()

    suspend fun deleteContentByIds(contentIds: List<ContentId>)


    /**
     * Checks by id alone, while isContentExist below also requires the Lang to match.
     */
    suspend fun isContentExistById(contentId: ContentId): Boolean

    suspend fun isContentExist(contentId: ContentId, lang: Lang): Boolean

}
