/*
 * Creates an analytics event named action_open_video, putting the caller's from string into params
 * under the from key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewRockVideoEvent(
    from: String,
) : AnalyticEvent("action_open_video") {

    init {
        params[ARG_FROM] = from
    }

    companion object {
        private const val ARG_FROM = "from"
    }
}
