package org.belrelix.wtplant.api.request

import kotlinx.serialization.Serializable

/**
 * The user's answer to a poll; the answer is the share table after it is counted.
 */
@Serializable
data class SurveyCollectRequest(
    val surveyId: String,
    val answerId: String,
)
