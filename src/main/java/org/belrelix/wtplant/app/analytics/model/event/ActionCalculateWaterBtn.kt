/*
 * Singleton analytic event named action_calculate_water_btn, carrying no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionCalculateWaterBtn : AnalyticEvent(name = "action_calculate_water_btn")
