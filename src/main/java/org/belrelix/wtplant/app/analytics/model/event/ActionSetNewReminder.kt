/*
 * Event for setting a new reminder; the constructor's from argument is stored under the from key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionSetNewReminder(from: String) : AnalyticEvent(
    name = "action_set_new_RM"
) {

    init {
        params["from"] = from
    }

    companion object {
        private const val ARG_FROM = "from"
    }
}
