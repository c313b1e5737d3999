/*
 * Turns a survey response into SurveyContent stamped with the given ref, converting every answer
 * one-to-one; answers themselves are never dropped, only their explore-more entries can be.
 */
package org.belrelix.wtplant.app.data.datasources.remote.content

import org.belrelix.wtplant.api.response.content.SurveyResponse
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyContent

fun SurveyResponse.toDomain(ref: String) = SurveyContent(
    contentId = id,
    ref = ref,
    question = question,
    answers = answers.map { it.toDomain() }
)

/**
 * Keeps answerId and description; explore-more entries mapping to null are dropped.
 */
private fun SurveyResponse.Answer.toDomain() = SurveyContent.Answer(
    answerId = answerId,
    title = title,
    description = description,
    exploreMore = exploreMore.mapNotNull { it.toDomain() }
)
