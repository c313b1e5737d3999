/*
 * Event "use_water_frequency" that stores the caller's decision string unchanged under the
 * "decision" key, with no check on its value.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class UseWaterFrequencyEvent(decision: String) : AnalyticEvent("use_water_frequency") {

    init {
        params[ARG_DECISION] = decision
    }

    companion object {
        private const val ARG_DECISION = "decision"
    }
}
