/*
 * Event "tap_wt_main" that keeps status as a public property and also stores it under the "status"
 * key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class TapWtMainEvent(val status: String) : AnalyticEvent("tap_wt_main") {

    init {
        params[ARG_STATUS] = status
    }

    companion object {
        private const val ARG_STATUS = "status"
    }

}
