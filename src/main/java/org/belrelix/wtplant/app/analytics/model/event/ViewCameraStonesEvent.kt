/*
 * Event "view_rocks" that stores the caller's mode string, as given, under the "mode" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewCameraStonesEvent(mode: String) : AnalyticEvent("view_rocks") {

    init {
        params[ARG_MODE] = mode
    }

    companion object {
        private const val ARG_MODE = "mode"
    }

}
