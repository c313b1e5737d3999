/*
 * Event "tap_notification" that stores the caller's type string, as given, under the "type" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class TapNotificationEvent(type: String) : AnalyticEvent("tap_notification") {

    init {
        params[ARG_TYPE] = type
    }

    companion object {
        private const val ARG_TYPE = "type"
    }

}
