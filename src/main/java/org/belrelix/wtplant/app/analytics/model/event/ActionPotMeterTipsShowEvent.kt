/*
 * Defines a parameterless analytics event reported as action_potmeter_tips.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object ActionPotMeterTipsShowEvent : AnalyticEvent(
    name = "action_potmeter_tips"
)
