/*
 * Event "view_mushrooms" that stores the caller's mode string, as given, under the "mode" key,
 * with no check.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewCameraMushroomsEvent(mode: String) : AnalyticEvent("view_mushrooms") {

    init {
        params[ARG_MODE] = mode
    }

    companion object {
        private const val ARG_MODE = "mode"
    }

}
