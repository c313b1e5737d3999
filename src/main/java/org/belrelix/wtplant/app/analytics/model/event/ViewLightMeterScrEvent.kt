/*
 * Creates the view_light_mtr_scr analytics event, putting the caller's from string into params
 * under the from key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewLightMeterScrEvent(
    from: String
) : AnalyticEvent("view_light_mtr_scr") {

    init {
        params[ARG_FROM] = from
    }

    companion object {
        private const val ARG_FROM = "from"
    }
}
