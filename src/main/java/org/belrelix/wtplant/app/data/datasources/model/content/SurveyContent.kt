package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable

/**
 * A poll. selectedAnswerId and the answers' percents are filled once the user has voted.
 */
@Serializable
data class SurveyContent(
    val contentId: String,
    val ref: String,
    val question: String,
    val answers: List<Answer>,
    val selectedAnswerId: String? = null,
) {
    @Serializable
    data class Answer(
        val answerId: String,
        val title: String,
        val description: String?,
        val exploreMore: List<ExploreMore>,
        val percent: Float? = null,
    )
}
