/*
 * Event "view_widget_tutorial_scr" that stores the caller's where string, unchanged, under the
 * "where" key.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ViewChooseWidgetDialog(where: String) : AnalyticEvent("view_widget_tutorial_scr") {

    init {
        params[ARG_WHERE] = where
    }

    companion object {
        private const val ARG_WHERE = "where"
    }
}
