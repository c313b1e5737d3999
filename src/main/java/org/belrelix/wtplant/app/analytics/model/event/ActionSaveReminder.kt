/*
 * Save reminder event recording two caller strings: the reminder type under type and the
 * dontRemember argument under iDontRem.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionSaveReminder(type: String, dontRemember: String) : AnalyticEvent(
    name = "action_SaveReminder_btn"
) {

    init {
        params["type"] = type
        params["iDontRem"] = dontRemember
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_I_DONT_REMEMBER = "iDontRem"
    }
}
