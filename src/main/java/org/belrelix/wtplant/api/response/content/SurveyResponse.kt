package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.Serializable

/**
 * A poll article (CDN explore JSON): its question and answers.
 */
@Serializable
data class SurveyResponse(
    val id: String,
    val question: String,
    val answers: List<Answer>,
) {
    @Serializable
    data class Answer(
        val answerId: String,
        val title: String,
        val description: String?,
        val exploreMore: List<ExploreMoreData>,
    )
}
