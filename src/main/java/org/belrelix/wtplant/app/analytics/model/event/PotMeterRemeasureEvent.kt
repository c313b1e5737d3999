/*
 * Defines a parameterless analytics event reported as potmeter_REmeasure.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object PotMeterRemeasureEvent : AnalyticEvent(
    name = "potmeter_REmeasure"
)
