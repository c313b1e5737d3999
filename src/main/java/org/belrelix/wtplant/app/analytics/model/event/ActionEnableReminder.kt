/*
 * Event "action_enableReminder" that stores the caller's type string in params under the private
 * "type" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionEnableReminder(type: String) : AnalyticEvent(name = "action_enableReminder") {

    init {
        params[ARG_TYPE] = type
    }

    companion object {
        private const val ARG_TYPE = "type"
    }
}
