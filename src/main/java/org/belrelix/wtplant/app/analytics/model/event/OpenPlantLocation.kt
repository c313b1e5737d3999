/*
 * Builds open_location_btn and records the given location string under the location key from its
 * private companion.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class OpenPlantLocation(location: String) : AnalyticEvent("open_location_btn") {
    init {
        params[ARG_LOCATION] = location
    }

    private companion object {

        const val ARG_LOCATION = "location"
    }
}
