/*
 * Singleton analytic event named action_close_diseaseResult_scr, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionCloseDiseaseResultEvent : AnalyticEvent(name = "action_close_diseaseResult_scr")
