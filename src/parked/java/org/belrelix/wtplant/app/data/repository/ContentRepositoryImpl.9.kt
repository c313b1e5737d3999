package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.content.IContentLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItemWithBookmarkPreview
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMore
import org.belrelix.wtplant.app.data.datasources.model.content.ExploreMorePreview
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyAnswerResult
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent
import org.belrelix.wtplant.app.repository.IContentRepository

class ContentRepositoryImpl(
    private val contentLocalDataSource: IContentLocalDataSource,
) : IContentRepository {

    private suspend fun toPreview(content: SurveyContent): ContentItemWithBookmarkPreview.Survey {
        return ContentItemWithBookmarkPreview.Survey(
            question = content.question,
            answers = mapAnswers(content)
        )
    }

    /**
     * Explore-more entries whose content is not stored locally are dropped by mapNotNull, so the
     * preview list can be shorter than answer.exploreMore. A null percentage is the default when
     * none is passed.
     */
    private suspend fun toPreview(
        answer: SurveyContent.Answer,
        isSelected: Boolean,
        percentage: Int? = null
    ) = ContentItemWithBookmarkPreview.Survey.Answer(
        answerId = answer.answerId,
        answerTitle = answer.title,
        exploreMore = answer.exploreMore.mapNotNull { toPreview(it) },
        description = answer.description,
        isSelected = isSelected,
        percentage = percentage
    )

    // Returns null when the referenced content is not stored locally.
    private suspend fun toPreview(more: ExploreMore): ExploreMorePreview? {
        // One local lookup for each explore-more entry, so an answer with n entries costs n reads.
        val moreContent = contentLocalDataSource.getContentById(more.contentId)
        return moreContent?.let {
            ExploreMorePreview(prepare(it))
        }
    }

    companion object

    /**
     * Every field is mutable and defaults to empty or null, so a fresh instance holds no results
     * and no error.
     */
    data class CompletedSurveyDataContainer(
        var answerResults : List<SurveyAnswerResult> = emptyList(),
        var surveyContent: SurveyContent? = null,
        var someThrowable: Throwable? = null
    )
}
