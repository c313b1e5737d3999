/*
 * Builds the "action_photo_done" event from camera state. It stores zoom as given, flash as "on"
 * or "off", and mode from PhotoDoneMode.analyticValue.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType

class ActionPhotoDone(
    lightOn: Boolean,
    zoomValue: Float,
    mode: PhotoDoneMode,
    fromWidget: Boolean = false,
) : AnalyticEvent(name = "action_photo_done") {

    /**
     * Overrides the base tracker set, so this event is limited to these three trackers.
     */
    override val supportedTrackersSet: Set<AnalyticTrackerType> = setOf(
        AnalyticTrackerType.AMPLITUDE,
        AnalyticTrackerType.APPSFLYER,
        AnalyticTrackerType.FIREBASE,
    )

    init {
        params["zoom"] = zoomValue
        params["flash"] = if (lightOn) "on" else "off"
        params["mode"] = mode.analyticValue
        // The "button" key is left out unless fromWidget is true, and it defaults to false.
        if (fromWidget) params["button"] = "widget"
    }
}
