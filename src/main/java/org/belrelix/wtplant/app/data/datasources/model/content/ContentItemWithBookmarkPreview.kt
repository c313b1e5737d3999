/*
 * Holds one content item for display: its id, reference, tag identifier, bookmark state and isNew
 * flag, plus an optional update time and an optional preview. The preview is one of several
 * variants, each with its own fields, such as image and title, a survey's answers, or a guide
 * type.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import org.belrelix.wtplant.app.data.model.ObjectGuideType
import java.util.Calendar

data class ContentItemWithBookmarkPreview(
    val contentId: String,
    val ref: String,
    val inBookmark: Boolean,
    var isNew: Boolean,
    val tagIdentifier: TagIdentifier,
    val preview: IPolymorphicContentPreview?,
    val dateUpdate: Calendar?,
) {

    /**
     * Being sealed, this interface's implementations must sit in the same module and package, so a
     * when over a preview can be exhaustive without an else branch.
     */
    sealed interface IPolymorphicContentPreview

    data class Infographic(
        val cellImageId: String
    ) : IPolymorphicContentPreview

    data class DailyInsight(val image: String, val title: String) : IPolymorphicContentPreview
    data class BlogVideo(val image: String, val title: String) : IPolymorphicContentPreview
    data class UsefulTip(val image: String, val title: String) : IPolymorphicContentPreview
    data class PopularPlant(
        val image: String,
        val title: String,
        val characteristicsTypeIdentifiers: List<Tag>
    ) : IPolymorphicContentPreview

    data class BotanicalTeam(
        val image: String,
        val title: String,
    ) : IPolymorphicContentPreview

    data class Survey(
        val question: String,
        val answers: List<Answer>
    ) : IPolymorphicContentPreview {
        data class Answer(
            val answerId: String,
            val title: String,
            val exploreMorePreviews: List<ExploreMorePreview>,
            val description: String?,
            val isSelected: Boolean,
            val percent: Int?
        )
    }

    data class Guide(
        val objectGuideType: ObjectGuideType
    ) : IPolymorphicContentPreview
}
