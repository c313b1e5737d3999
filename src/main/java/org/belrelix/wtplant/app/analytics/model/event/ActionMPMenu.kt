/*
 * Event "action_MPmenu" that always stores type in params. It adds a "mode" entry only when the
 * caller passes a non-null mode, so the default call has type alone.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionMPMenu(type: String, mode: String? = null) : AnalyticEvent(name = "action_MPmenu") {

    init {
        params[ARG_TYPE] = type
        if (mode != null) params[ARG_MODE] = mode
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_TYPE = "type"
    }
}
