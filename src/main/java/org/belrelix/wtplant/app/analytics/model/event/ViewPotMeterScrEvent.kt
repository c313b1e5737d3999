/*
 * Analytics event for opening the pot-meter screen that records where it was opened from.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewPotMeterScrEvent(from: String) : AnalyticEvent(
    name = "view_potmeter_scr"
) {
    init {
        // PotMeterEventsTracker fills this from its From mapping, e.g. mainScreen.
        params[ARG_FROM] = from
    }

    companion object {
        private const val ARG_FROM = "from"
    }
}
