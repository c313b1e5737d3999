/*
 * Registration button event with one singleton subtype per sign-in option, and each subtype writes
 * its own option name under the Type key when it is first created.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

sealed class ActionRegBtnEvent : AnalyticEvent("Action_reg_button") {

    data object Facebook : ActionRegBtnEvent() {
        init {
            params[TYPE] = "facebook"
        }
    }

    data object Google : ActionRegBtnEvent() {
        init {
            params[TYPE] = "google"
        }
    }

    companion object {
        private const val TYPE = "Type"
    }
}
