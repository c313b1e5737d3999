package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

/**
 * Asks for the answer shares (answer id to percent) of a poll.
 */
@Serializable
data class SurveyResultRequest(
    val surveyId: String,
)
