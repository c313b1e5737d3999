/*
 * Singleton analytic event named action_DeletePlantCard_btn, set up without a from parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionDeletePlantCard : AnalyticEvent(name = "action_DeletePlantCard_btn")
