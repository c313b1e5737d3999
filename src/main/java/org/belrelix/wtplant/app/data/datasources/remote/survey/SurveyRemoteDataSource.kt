/*
 * Implements the survey calls on top of the explore remote manager. Each method builds its request
 * model with the mapping helpers, sends it, converts the reply into a Result and maps the
 * answer-to-percentage map to a list of domain results. A failed call stays a failure, because
 * Result.map only transforms a success.
 */
package org.belrelix.wtplant.app.data.datasources.remote.survey

import org.belrelix.wtplant.api.manager.IExploreRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.datasources.model.content.SurveyAnswerResult

class SurveyRemoteDataSource(
    private val exploreRemoteManager: IExploreRemoteManager,
) : ISurveyRemoteDataSource {

    override suspend fun surveyCollect(surveyId: String, answerId: String): Result<List<SurveyAnswerResult>> {
        val requestModel = buildSurveyCollectRequestModel(surveyId, answerId)
        // The collect call also returns the current percentages, so no separate result call is
        // needed after submitting.
        return exploreRemoteManager.surveyCollect(requestModel)
            .asResult()
            .map { it.toDomain() }
    }

    override suspend fun surveyResult(surveyId: String): Result<List<SurveyAnswerResult>> {
        val requestModel = buildSurveyResultRequestModel(surveyId)
        return exploreRemoteManager.surveyResult(requestModel)
            .asResult()
            .map { it.toDomain() }
    }
}
