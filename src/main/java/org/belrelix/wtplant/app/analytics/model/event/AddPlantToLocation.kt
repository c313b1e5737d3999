/*
 * Event add_to_location_btn that records the target location under location and the origin of the
 * action under from.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class AddPlantToLocation(location: String, from: String) : AnalyticEvent(
    name = "add_to_location_btn"
) {

    init {
        params["location"] = location
        params["from"] = from
    }

    companion object {
        private const val ARG_LOCATION = "location"
        private const val ARG_FROM = "from"
    }
}
