/*
 * Singleton analytics event named action_searchDiseases_str, adding no parameters of its own.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionSearchDiseasesEvent : AnalyticEvent("action_searchDiseases_str")
