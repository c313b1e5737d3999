/*
 * Event "show_HM" that stores step under the "step" key as an Int rather than a string.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class VacationModeStepShown(step: Int) : AnalyticEvent("show_HM") {

    init {
        params[ARG_STEP] = step
    }

    companion object {
        private const val ARG_STEP = "step"
    }

}
