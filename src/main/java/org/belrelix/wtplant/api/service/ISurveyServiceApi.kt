/*
 * Two POST calls that differ only in path and request type. Each decodes the reply into a
 * Map<String, Float>, so an answer the server leaves out just has no key.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.SurveyCollectRequest
import org.belrelix.wtplant.api.request.SurveyResultRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * In-content polls: both answer the shares (answer id to percent).
 */
interface ISurveyServiceApi {

    @POST("/content/survey/result")
    suspend fun surveyResult(@Body request: SurveyResultRequest): Map<String, Float>

    @POST("/content/survey/collect")
    suspend fun surveyCollect(@Body request: SurveyCollectRequest): Map<String, Float>
}
