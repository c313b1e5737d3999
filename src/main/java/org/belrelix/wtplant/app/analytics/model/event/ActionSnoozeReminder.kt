/*
 * Snooze event named action_snooze; the constructor's where argument is written to the where
 * parameter.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionSnoozeReminder(where: String) : AnalyticEvent(
    name = "action_snooze"
) {
    init {
        params["where"] = where
    }

    companion object {
        private const val ARG_WHERE = "where"
    }
}
