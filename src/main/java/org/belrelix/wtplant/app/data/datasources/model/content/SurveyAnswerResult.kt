/*
 * Links a survey answer id to the percent value recorded for it.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

data class SurveyAnswerResult(
    val answerId: String,
    val percent: Float
)
