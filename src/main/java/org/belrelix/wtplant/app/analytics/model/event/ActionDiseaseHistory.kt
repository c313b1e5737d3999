/*
 * Singleton analytic event named action_diseaseHistory, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionDiseaseHistory : AnalyticEvent(name = "action_diseaseHistory")
