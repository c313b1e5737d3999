/*
 * Singleton analytic event reported as action_closeHistory_diseases, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionCloseHistoryEvent : AnalyticEvent(name = "action_closeHistory_diseases")
