/*
 * Declares the remote survey calls for submitting an answer and reading results, both returning
 * per-answer percentages.
 */
package org.belrelix.wtplant.app.data.datasources.remote.survey

import org.belrelix.wtplant.app.data.datasources.model.content.SurveyAnswerResult

interface ISurveyRemoteDataSource {
    suspend fun surveyCollect(surveyId: String, answerId: String): Result<List<SurveyAnswerResult>>
    suspend fun surveyResult(surveyId: String): Result<List<SurveyAnswerResult>>
}
