/*
 * Creates the view_result_screen event for several results. It always sets mode and type, and it
 * adds status and neuro only when they are non-null. Its supported tracker set is limited to
 * AMPLITUDE and APPSFLYER.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType

class ViewResultManyScreenEvent(
    mode: String,
    type: String,
    status: String?,
    neuro: String?,
) : AnalyticEvent("view_result_screen") {

    override val supportedTrackersSet: Set<AnalyticTrackerType> =
        setOf(AnalyticTrackerType.AMPLITUDE, AnalyticTrackerType.APPSFLYER)

    init {
        params[ARG_MODE] = mode
        params[ARG_TYPE] = type
        // A null status or neuro leaves that key absent from params rather than storing a value.
        status?.let { params[ARG_STATUS] = it }
        neuro?.let { params[ARG_NEURO] = it }
    }

    companion object {
        private const val ARG_MODE = "mode"
        private const val ARG_TYPE = "type"
        private const val ARG_STATUS = "status"
        private const val ARG_NEURO = "neuro"
    }
}
