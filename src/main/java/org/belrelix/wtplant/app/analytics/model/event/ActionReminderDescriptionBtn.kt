/*
 * Event action_ReminderDescription_btn; the constructor's type argument is stored under the type
 * parameter key at construction.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionReminderDescriptionBtn(type: String) : AnalyticEvent(
    name = "action_ReminderDescription_btn"
) {

    init {
        params["type"] = type
    }

    companion object {
        private const val ARG_TYPE = "type"
    }

}
