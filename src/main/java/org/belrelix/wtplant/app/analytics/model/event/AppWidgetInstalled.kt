/*
 * Widget install event action_widget_install, storing the constructor's mode argument under the
 * mode parameter key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class AppWidgetInstalled(mode: String) : AnalyticEvent(
    name = "action_widget_install"
) {
    init {
        params["mode"] = mode
    }

    companion object {
        private const val ARG_MODE = "mode"
    }

}
