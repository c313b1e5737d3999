/*
 * Analytics event for a pot-meter measurement that carries a single type parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class PotMeterMeasureEvent(type: String) : AnalyticEvent(
    name = "potmeter_measure"
) {
    init {
        // Stores the caller's string under the type key; PotMeterEventsTracker passes width or
        // height.
        params[ARG_TYPE] = type
    }

    companion object {
        private const val ARG_TYPE = "type"
    }
}
