/*
 * Analytics event for opening the water calculator, recording the caller-supplied source under the
 * "from" parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewWaterCalculatorSrcEvent(
    from: String,
) : AnalyticEvent(name = "view_water_calculator_scr") {

    init {
        params[ARG_FROM] = from
    }

    companion object {
        private const val ARG_FROM = "from"
    }
}
