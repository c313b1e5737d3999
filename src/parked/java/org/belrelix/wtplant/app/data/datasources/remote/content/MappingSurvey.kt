package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.response.content.SurveyResponse
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent

/**
 * Answers keep their order and count; only explore-more entries can be dropped.
 */
fun SurveyResponse.toDomain(ref: String) = SurveyContent(
    id = id,
    ref = ref,
    question = question,
    answers = answers.map { it.toDomain() }
)

/**
 * Renames answerId to id and description to text; explore-more entries mapping to null are
 * dropped.
 */
private fun SurveyResponse.Answer.toDomain() = SurveyContent.Answer(
    id = answerId,
    title = title,
    text = description,
    exploreMore = exploreMore.mapNotNull { it.toDomain() }
)
