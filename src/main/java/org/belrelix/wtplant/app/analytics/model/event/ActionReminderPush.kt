/*
 * Reminder push event that records the caller's reminder type under the type parameter when
 * constructed.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType

class ActionReminderPush(val reminderType: String) : AnalyticEvent(
    name = "action_Reminder_push"
) {

    /**
     * Overrides the base tracker set, so this event lists only Amplitude and AppsFlyer.
     */
    override val supportedTrackersSet: Set<AnalyticTrackerType> =
        setOf(AnalyticTrackerType.AMPLITUDE, AnalyticTrackerType.APPSFLYER)

    init {
        params["type"] = reminderType
    }

    companion object {
        private const val ARG_TYPE = "type"
    }
}
