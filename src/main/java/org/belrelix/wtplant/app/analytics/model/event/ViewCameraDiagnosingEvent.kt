/*
 * Event "view_diagnosing" that stores the caller's mode string under "mode". The other camera
 * events have the same shape but different names.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewCameraDiagnosingEvent(mode: String) : AnalyticEvent("view_diagnosing") {

    init {
        params[ARG_MODE] = mode
    }

    companion object {
        private const val ARG_MODE = "mode"
    }

}
