package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam.IBotanicalDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.BotanicalTeamContent
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.DailyInsightContent
import org.belrelix.wtplant.app.data.datasources.model.content.PopularPlantContent
import org.belrelix.wtplant.app.data.datasources.remote.content.IContentRemoteDataSource
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.ILangRepository

class ContentRepositoryImpl(
    private val langRepository: ILangRepository,
    private val contentRemoteDataSource: IContentRemoteDataSource,
    private val contentLocalDataSource: IContentLocalDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
    private val botanicalDataLocalDataSource: IBotanicalDataLocalDataSource,
) : IContentRepository {

    override val newPublishedContentIsAvailable: StateFlow<Boolean> = MutableStateFlow(false)

    override suspend fun getContentIdToScroll(): String? =
        contentPrefsDataSource.getContentIdToScroll()

    override suspend fun getPopularPlantContent(
        contentId: String,
        ref: String,
    ): Result<PopularPlantContent> {
        // The cache lookup ignores language, so content cached earlier is returned even after the
        // selected language changes.
        val dbCached = contentLocalDataSource.getPopularPlantContent(contentId, ref)
        return if (dbCached != null) {
            Result.success(dbCached)
        } else {
            val lang = langRepository.getSelectedLang()
            val remoteRes =
                contentRemoteDataSource.getPopularPlantContent(lang, contentId, ref)
            // Only a successful remote result is cached, so a failed fetch is returned unchanged
            // and the next call tries the network again.
            remoteRes.onSuccess { popularPlantContent ->
                contentLocalDataSource.deletePopularPlantContent(contentId)
                contentLocalDataSource.insertPopularPlantContent(popularPlantContent)
            }
            remoteRes
        }
    }

    override suspend fun getInfographicContent(contentId: String): Result<ContentItem.Infographic> {
        val dbCached = contentLocalDataSource.getContentById(contentId)
        val dataContent = dbCached?.contentItem?.dataContent
        // The type check also rejects a row whose content is another kind; there is no remote
        // fallback here.
        return if (dataContent is ContentItem.Infographic) {
            Result.success(dataContent)
        } else {
            Result.failure(IllegalArgumentException("Couldn't find in db content by id $contentId"))
        }
    }

    override suspend fun getBotanicalTeamContent(
        contentId: String,
        ref: String,
    ): Result<BotanicalTeamContent> {
        // Unlike the other lookups, this one ignores ref, so any cached row for the id is
        // returned.
        val dbCached = contentLocalDataSource.getBotanicalTeamContent(contentId)
        if (dbCached != null) return Result.success(dbCached)

        val lang = langRepository.getSelectedLang()
        val botanicalContent =
            botanicalDataLocalDataSource.getBotanicalTeamContent(lang, ref)
        return if (botanicalContent != null) {
            // The same delete-then-insert keeps one cached row per id.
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
}
