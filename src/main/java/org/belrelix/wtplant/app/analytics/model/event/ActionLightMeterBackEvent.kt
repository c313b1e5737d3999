/*
 * Singleton analytics event named "action_light_mtr_back" that carries no parameters.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionLightMeterBackEvent : AnalyticEvent(name = "action_light_mtr_back")
