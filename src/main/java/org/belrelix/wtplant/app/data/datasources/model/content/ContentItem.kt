/*
 * Describes one content item with its type, id, language, reference, dates, tag and an optional
 * typed payload taken from the sealed set of variants declared inside it. Every payload variant
 * except Guide is marked @Serializable, so the kotlinx serialization plugin generates serializers
 * for those variants only. isRead is the only mutable field, so read state can change after the
 * item is built.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

import java.util.Calendar
import kotlinx.serialization.Serializable
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.ObjectGuideType

data class ContentItem(
    val contentType: ContentType,
    val contentId: String,
    val lang: Lang,
    val ref: String,
    val date: Calendar?,
    val tagIdentifier: TagIdentifier,
    val dataContent: IPolymorphicContent?,
    val dateUpdate: Calendar?,
    var isRead: Boolean?
) {
    /**
     * Being sealed, all implementations are known at compile time, so a when over dataContent can
     * be exhaustive without an else branch.
     */
    sealed interface IPolymorphicContent

    @Serializable
    data class Infographic(
        val cellImageId: String,
        val fullImageId: String
    ) : IPolymorphicContent

    @Serializable
    data class BlogVideo(
        val image: String,
        val title: String,
        val videoYoutubeId: String
    ) : IPolymorphicContent

    @Serializable
    data class PopularPlant(
        val image: String,
        val title: String,
        val characteristicsTypeIdentifiers: List<Tag>
    ) : IPolymorphicContent

    @Serializable
    data class UsefulTip(
        val image: String,
        val title: String
    ) : IPolymorphicContent

    @Serializable
    data class DailyInsight(
        val image: String,
        val title: String
    ) : IPolymorphicContent

    @Serializable
    data class BotanicalTeam(
        val image: String,
        val title: String
    ) : IPolymorphicContent

    /**
     * selectedAnswerId and answersContent are nullable, so a survey can exist with neither a
     * selection nor answer content set.
     */
    @Serializable
    data class Survey(
        val question: String,
        val answers: List<Answer>,
        val selectedAnswerId: String?,
        val answersContent: List<SurveyContent.Answer>?
    ) : IPolymorphicContent {

        @Serializable
        data class Answer(
            val answerId: String,
            val title: String,
        )
    }

    data class Guide(
        val objectGuideType: ObjectGuideType
    ) : IPolymorphicContent
}
