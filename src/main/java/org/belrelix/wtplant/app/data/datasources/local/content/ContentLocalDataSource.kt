package org.belrelix.wtplant.app.data.datasources.local.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.data.datasources.model.content.UsefulTipsContent
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.database.WTPlantDatabase
import kotlinx.serialization.json.Json

class ContentLocalDataSource(
    private val jsonMapper: Json,
    private val database: WTPlantDatabase
) : IContentLocalDataSource {

    /**
     * Each time the DAO flow emits, the whole list is converted again; null rows are dropped, and
     * so is any row whose conversion yields null, so the emitted list can be shorter than the
     * table.
     */
    override fun getContentList(): Flow<List<IContentWithBookmark>> {
        return database.contentDao().contentList().map { it.mapNotNull { entity -> entity?.toDomain(jsonMapper) } }
    }

    override fun getContentListBy(tags: List<TagIdentifier>): Flow<List<IContentWithBookmark>> {
        // Tags with no data mapping, or whose mapped value is null, are dropped without notice.
        // For example, tags [a, b] where b maps to null query with only a's value.
        val dbTags = tags.mapNotNull { it.toData()?.value }
        return database.contentDao().contentListBy(dbTags).map { it.mapNotNull { entity -> entity?.toDomain(jsonMapper) } }
    }

    override suspend fun getContentById(contentId: String): IContentWithBookmark? {
        return database.contentDao().getContentById(contentId)?.toDomain(jsonMapper)
    }

    /**
     * Emits null while the DAO emits null for this id, so collectors see both appearance and
     * removal of the row.
     */
    override fun getContentUpdatesById(contentId: String): Flow<IContentWithBookmark?> {
        return database.contentDao().getContentUpdatesById(contentId).map { it?.toDomain(jsonMapper) }
    }

    override fun getContentUpdatesByIds(contentIds: List<String>): Flow<List<IContentWithBookmark>> {
        return database.contentDao().getContentUpdatesByIds(contentIds).map { it.mapNotNull { entity -> entity?.toDomain(jsonMapper) } }
    }

    /**
     * A null answer from the DAO is reported as false, not as an error.
     */
    override suspend fun contentIsRead(contentId: String): Boolean {
        return database.contentDao().contentIsRead(contentId) ?: false
    }

    /**
     * Only ever sets the flag to true; unMarkAllContentIsRead is the only way back to unread here.
     */
    override suspend fun markContentIsRead(contentId: String) {
        database.contentDao().updateContentIsRead(contentId = contentId, isRead = true)
    }

    override suspend fun unMarkAllContentIsRead() {
        database.contentDao().unMarkAllContentIsRead()
    }

    /**
     * The language is matched by its stored data value, so the same id in another language does
     * not count as existing.
     */
    override suspend fun isContentExist(contentId: String, lang: Lang): Boolean {
        return database.contentDao().isContentExist(contentId, lang.toData().value)
    }

    override suspend fun isContentExistById(contentId: String): Boolean {
        return database.contentDao().isContentExistById(contentId)
    }

    /**
     * Goes through the list insert with one element, so single and batch inserts share the same
     * DAO path.
     */
    override suspend fun insertContent(content: ContentItem) {
        database.contentDao().insertContentList(listOf(content.toData(jsonMapper)))
    }

    override suspend fun insertContentList(list: List<ContentItem>) {
        database.contentDao().insertContentList(list.map { it.toData(jsonMapper) })
    }

    override suspend fun deleteContentByIds(contentIds: List<String>) {
        database.contentDao().deleteContentByIds(contentIds)
    }

    override suspend fun deleteAllContent() {
        database.contentDao().deleteAllContent()
    }

    override suspend fun deletePopularPlantContent(contentId: String) {
        database.contentDao().deletePopularPlantContent(contentId)
    }

    override suspend fun insertPopularPlantContent(content: PopularPlantContent) {
        database.contentDao().insertPopularPlantContent(content.toData(jsonMapper))
    }

    /**
     * The lookup needs both the content id and the ref, while the matching delete takes only the
     * content id.
     */
    override suspend fun getPopularPlantContent(
        contentId: String,
        ref: String
    ): PopularPlantContent? {
        return database.contentDao().getPopularPlantContent(contentId, ref)?.toDomain(jsonMapper)
    }

    override suspend fun deleteDailyInsightContent(contentId: String) {
        database.contentDao().deleteDailyInsightContent(contentId)
    }

    override suspend fun getDailyInsightContent(
        contentId: String,
        ref: String
    ): DailyInsightContent? {
        return database.contentDao().getDailyInsightContent(contentId, ref)?.toDomain(jsonMapper)
    }

    override suspend fun insertDailyInsightContent(content: DailyInsightContent) {
        database.contentDao().insertDailyInsightContent(content.toData(jsonMapper))
    }

    /**
     * Unlike the other typed lookups, this one is keyed by content id alone, with no ref.
     */
    override suspend fun getBotanicalTeamContent(contentId: String): BotanicalTeamContent? {
        return database.contentDao().getBotanicalTeamContent(contentId)?.toDomain(jsonMapper)
    }

    override suspend fun insertBotanicalTeamsContent(content: BotanicalTeamContent) {
        database.contentDao().insertBotanicalTeamContent(content.toData(jsonMapper))
    }

    override suspend fun deleteBotanicalTeamContent(contentId: String) {
        database.contentDao().deleteBotanicalTeamContent(contentId)
    }

    override suspend fun deleteSurveyContent(contentId: String) {
        database.contentDao().deleteSurveyContent(contentId)
    }

    /**
     * Loads the whole survey row and reads one field. The result is null when no survey matches
     * the id and ref, or when the stored selectedAnswerId is null.
     */
    override suspend fun getSurveyAnswerId(contentId: String, ref: String): String? {
        return getSurveyContent(contentId = contentId, ref = ref)?.selectedAnswerId
    }

    /**
     * Returns null when no survey row matches both the content id and the ref.
     */
    override suspend fun getSurveyContent(contentId: String, ref: String): SurveyContent? {
        return database.contentDao().getSurveyContent(contentId, ref)?.toDomain(jsonMapper)
    }

    override suspend fun insertSurveyContent(content: SurveyContent) {
        database.contentDao().insertSurveyContent(content.toData(jsonMapper))
    }

    override suspend fun deleteAllSurveyContent() {
        database.contentDao().deleteAllSurveyContent()
    }

    override suspend fun deleteUsefulTipsContent(contentId: String) {
        database.contentDao().deleteUsefulTipsContent(contentId)
    }

    override suspend fun insertUsefulTipsContent(content: UsefulTipsContent) {
        database.contentDao().insertUsefulTipsContent(content.toData(jsonMapper))
    }

    /**
     * Returns null when no useful-tips row matches both the content id and the ref.
     */
    override suspend fun getUsefulTipsContent(contentId: String, ref: String): UsefulTipsContent? {
        return database.contentDao().getUsefulTipsContent(contentId, ref)?.toDomain(jsonMapper)
    }
}
