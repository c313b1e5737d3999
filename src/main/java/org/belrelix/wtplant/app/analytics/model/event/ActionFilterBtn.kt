/*
 * Event "action_filter_btn" that stores the caller's filter string in params under the private
 * "filter" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionFilterBtn(filter: String) : AnalyticEvent(name = "action_filter_btn") {

    init {
        params[ARG_FILTER] = filter
    }

    companion object {
        private const val ARG_FILTER = "filter"
    }
}
