/*
 * Base for open events: subclasses pass the event name and an origin, which every instance stores
 * under from.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

abstract class BaseActionOpen(name: String, from: String, filter: String? = null) :
    AnalyticEvent(name) {

    init {
        params["from"] = from
        // The filter key is written only when a filter is given; the default null leaves it
        // absent.
        filter?.let { params[ARG_FILTER] = it }
    }

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_FILTER = "filter"
    }
}
