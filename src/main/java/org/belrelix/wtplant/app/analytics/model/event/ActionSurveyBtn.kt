/*
 * Singleton analytics event named action_survey_btn, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionSurveyBtn : AnalyticEvent(
    name = "action_survey_btn"
)
