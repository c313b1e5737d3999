/*
 * Analytic event action_disableReminder whose type parameter is taken unchanged from the
 * constructor argument during init.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionDisableReminder(type: String) : AnalyticEvent(name = "action_disableReminder") {

    companion object {
        // region [Parameter Names]
        private const val ARG_TYPE = "type"
        // endregion
    }

    init {
        params[ARG_TYPE] = type
    }
}
