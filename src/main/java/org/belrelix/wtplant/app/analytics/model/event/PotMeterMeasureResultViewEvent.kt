/*
 * Defines a parameterless analytics event reported as potmeter_measure_result.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

object PotMeterMeasureResultViewEvent : AnalyticEvent(
    name = "potmeter_measure_result"
)
