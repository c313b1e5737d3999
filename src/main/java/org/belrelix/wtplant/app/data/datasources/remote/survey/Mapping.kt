/*
 * Builds the request models for the survey collect and result calls, and turns the server's
 * answer-to-percentage map into domain results.
 */
package org.belrelix.wtplant.app.data.datasources.remote.survey

import org.belrelix.wtplant.api.request.SurveyCollectRequest
import org.belrelix.wtplant.api.request.SurveyResultRequest
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyAnswerResult

fun buildSurveyCollectRequestModel(surveyId: String, answerId: String): SurveyCollectRequest {
    // The arguments are positional, so their order must match SurveyCollectRequest's constructor.
    return SurveyCollectRequest(
        surveyId,
        answerId
    )
}

fun buildSurveyResultRequestModel(surveyId: String): SurveyResultRequest {
    return SurveyResultRequest(
        surveyId = surveyId
    )
}

fun Map<String, Float>.toDomain(): List<SurveyAnswerResult> {
    // Each map entry gives one result, so an empty map gives an empty list.
    return this.map { item ->
        SurveyAnswerResult(
            answerId = item.key,
            percent = item.value
        )
    }
}
