/*
 * Singleton analytic event reported as action_back_searchDiseases, a name that differs from the
 * class name.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionBackCommonProblemsEvent : AnalyticEvent(name = "action_back_searchDiseases")
