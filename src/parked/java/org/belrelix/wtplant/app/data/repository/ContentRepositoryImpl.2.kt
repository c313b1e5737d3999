package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.content.botanicalteam.IBotanicalDataLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IContentPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.IContentWithBookmark
import org.belrelix.wtplant.app.data.datasources.model.content.TagIdentifier
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.ILangRepository

class ContentRepositoryImpl(
    private val langRepository: ILangRepository,
    internal val contentLocalDataSource: IContentLocalDataSource,
    private val contentPrefsDataSource: IContentPrefsDataSource,
    private val botanicalDataLocalDataSource: IBotanicalDataLocalDataSource,
) : IContentRepository {

    private val _availableFiltersContent = MutableStateFlow<List<TagIdentifier>>(emptyList())
    private val lastPublishedContentIsRead = HashMap<String, Boolean>()

    private suspend fun IContentWithBookmark.prepare(): ContentItemWithBookmarkPreview = withContext(Dispatchers.IO) {
        // Content ids absent from the map count as read, so only ids explicitly mapped to false
        // get the unread flag passed below.
        val wasRead = lastPublishedContentIsRead.getOrDefault(contentItem.contentId, true)
        val dataContent = contentItem.dataContent
        val preview = when (dataContent) {
            is ContentItem.BlogVideo -> dataContent.toPreview()
            is ContentItem.DailyInsight -> dataContent.toPreview()
            is ContentItem.Infographic -> dataContent.toPreview()
            is ContentItem.PopularPlant -> dataContent.toPreview()
            is ContentItem.UsefulTip -> dataContent.toPreview()
            is ContentItem.Guide -> dataContent.toPreview()
            is ContentItem.BotanicalTeam -> dataContent.toPreview()
            is ContentItem.Survey -> {
                val surveyContent = contentLocalDataSource.getSurveyContent(
                    contentItem.contentId,
                    contentItem.ref
                )
                // Falls back to the preview built from the stored item when no survey content
                // exists or it yields no preview.
                if (surveyContent == null) {
                    dataContent.toPreview()
                } else {
                    surveyContent.toPreview() ?: dataContent.toPreview()
                }
            }
            // An item without data content is still returned, with a null preview.
            null -> null
        }

        ContentItemWithBookmarkPreview(
            contentItem.contentId,
            contentItem.ref,
            inBookmark,
            !wasRead,
            contentItem.tagIdentifier,
            preview,
            contentItem.dateUpdate,
        )
    }

    private suspend fun prepareAvailableContent() {
        // The botanical article is refreshed first so the content list read next already includes
        // it.
        tryPrepareBotanicalContentItem()

        val localBookmarks = contentLocalDataSource.getContentList().first().map {
            it.contentItem
        }
        val fromLocalBookmarks = prepareAvailableContent(localBookmarks)
        // Tags are deduplicated through a hash set, so their order is not kept.
        _availableFiltersContent.emit(
            fromLocalBookmarks.map { it.tagIdentifier }.toHashSet().toList()
        )

        checkAvailableNewPublishedContent()
    }

    private suspend fun resetSyncTimestamps() {
        contentPrefsDataSource.saveContentSyncTimestamp(0)
        contentPrefsDataSource.saveBookmarksSyncTimestamp(0)
    }

    private fun ContentItem.BlogVideo.toPreview() = ContentItemWithBookmarkPreview.BlogVideo(image = image, title = title)

    private suspend fun tryPrepareBotanicalContentItem() {
        val lang = langRepository.getSelectedLang()
        val bookmark = contentLocalDataSource.getContentById("botanical_team_article")
        val botanicalArticle = botanicalDataLocalDataSource.getBotanicalTeamContentItem(lang)
        val hasBookmark = bookmark != null
        val isArticleChanged = botanicalArticle != null && bookmark != null &&
            bookmark.contentItem.date != botanicalArticle.date
        // A missing bookmark yields a null language, which never equals the selected one, so this
        // is also true when nothing is stored.
        val isLangChanged = bookmark?.contentItem?.lang != lang
        val needToUpdateArticle = !hasBookmark || isArticleChanged || isLangChanged

        // Nothing is replaced when no article exists for the selected language, even if the stored
        // one is outdated.
        if (!needToUpdateArticle || botanicalArticle == null) return

        // delete current article and put a new one
        contentLocalDataSource.deleteBotanicalTeamContent(botanicalArticle.contentId)
        // The stored copy is deleted before inserting, which leaves one botanical article instead
        // of two.
        contentLocalDataSource.insertContent(botanicalArticle)
    }
}
