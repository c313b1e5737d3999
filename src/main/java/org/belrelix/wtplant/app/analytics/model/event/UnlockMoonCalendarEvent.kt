/*
 * Event "unlock_moon_cal" that stores the caller's from string, as given, under the "from" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class UnlockMoonCalendarEvent(from: String) : AnalyticEvent("unlock_moon_cal") {
    init {
        params[ARG_FROM] = from
    }

    companion object {
        private const val ARG_FROM = "from"
    }
}
