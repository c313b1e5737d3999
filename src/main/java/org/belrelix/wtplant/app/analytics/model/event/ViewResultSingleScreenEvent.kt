/*
 * Creates the view_result_screen event for a single result, using the same event name as
 * ViewResultManyScreenEvent, with mode, type and version always set.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType

class ViewResultSingleScreenEvent(
    mode: String,
    version: String,
    type: String,
) : AnalyticEvent("view_result_screen") {

    /**
     * Overrides the base tracker set, restricting this event to AMPLITUDE and APPSFLYER.
     */
    override val supportedTrackersSet: Set<AnalyticTrackerType> =
        setOf(AnalyticTrackerType.AMPLITUDE, AnalyticTrackerType.APPSFLYER)

    init {
        params[ARG_MODE] = mode
        params[ARG_TYPE] = type
        params[ARG_VERSION] = version
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_TYPE = "type"
        private const val ARG_VERSION = "version"
    }
}
