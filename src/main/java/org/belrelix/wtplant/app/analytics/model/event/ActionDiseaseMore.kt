/*
 * Singleton analytic event named action_DiseaseMore, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionDiseaseMore : AnalyticEvent(name = "action_DiseaseMore")
