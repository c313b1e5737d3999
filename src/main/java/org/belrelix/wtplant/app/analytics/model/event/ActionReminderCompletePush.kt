/*
 * Builds the "complete_rm" event with the reminder type and its origin as params.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionReminderCompletePush(val reminderType: String, val from: String) : AnalyticEvent("complete_rm") {

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_FROM = "from"
    }

    /**
     * Runs in the constructor, so both keys exist once the object is built.
     */
    init {
        params[ARG_TYPE] = reminderType
        params[ARG_FROM] = from
    }
}
