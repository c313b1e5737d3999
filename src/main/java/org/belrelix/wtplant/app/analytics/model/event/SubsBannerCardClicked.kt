/*
 * Event "tap_plate" that stores the caller's where string, as given, under the "where" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class SubsBannerCardClicked(where: String) : AnalyticEvent("tap_plate") {
    init {
        params[ARG_WHERE] = where
    }

    companion object {
        private const val ARG_WHERE = "where"
    }
}
