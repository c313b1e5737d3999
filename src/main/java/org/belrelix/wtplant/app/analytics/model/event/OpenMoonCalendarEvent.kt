/*
 * Builds open_moon_cal and records the caller's from string under a key declared in a private
 * companion.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class OpenMoonCalendarEvent(from: String) : AnalyticEvent("open_moon_cal") {
    init {
        params[ARG_FROM] = from
    }

    private companion object {

        const val ARG_FROM = "from"
    }
}
