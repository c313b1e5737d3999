/*
 * Analytic event action_bookmark_btn that stores the caller's filter and type strings as two
 * parameters, under keys kept private in its companion object.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionBookmarkBtn(filter: String, type: String) : AnalyticEvent(name = "action_bookmark_btn") {

    companion object {
        // region [Parameter Names]
        private const val ARG_FILTER = "filter"
        private const val ARG_TYPE = "type"
        // endregion
    }

    init {
        params[ARG_FILTER] = filter
        params[ARG_TYPE] = type
    }
}
