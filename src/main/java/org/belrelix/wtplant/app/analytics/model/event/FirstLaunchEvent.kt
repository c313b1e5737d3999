/*
 * Builds the event_first_launch analytics event, limited to two tracker types, with a tracking
 * parameter that reflects the advertising id flag.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType

class FirstLaunchEvent(isAdIdEnabled: Boolean) : AnalyticEvent("event_first_launch") {
    /**
     * Replaces the base class's tracker set with only Amplitude and AppsFlyer.
     */
    override val supportedTrackersSet: Set<AnalyticTrackerType> = setOf(
        AnalyticTrackerType.AMPLITUDE,
        AnalyticTrackerType.APPSFLYER,
    )

    init {
        // A true flag stores idfaOn, and false stores idfaOff.
        params["tracking"] = if (isAdIdEnabled) {
            "idfaOn"
        } else {
            "idfaOff"
        }
    }
}
