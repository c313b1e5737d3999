/*
 * Creates the view_insect_descr analytics event, putting the caller's mode string into params
 * under the mode key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewInsectDescrEvent(
    mode: String,
) : AnalyticEvent("view_insect_descr") {

    init {
        params[ARG_MODE] = mode
    }

    companion object {
        private const val ARG_MODE = "mode"
    }
}
