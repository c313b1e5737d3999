/*
 * Event "action_filters_btn" that stores the caller's from string in params under the private
 * "from" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionFiltersBtnEvent(from: String) : AnalyticEvent(name = "action_filters_btn") {

    init {
        params[ARG_FROM] = from
    }

    companion object {
        private const val ARG_FROM = "from"
    }
}
