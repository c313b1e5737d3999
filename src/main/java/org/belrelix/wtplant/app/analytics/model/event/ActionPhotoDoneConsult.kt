/*
 * Uses the same "action_photo_done" name as ActionPhotoDone, but adds "dis_count" as the position
 * converted to a string. It has no mode or button, and it does not override the tracker set.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

class ActionPhotoDoneConsult(
    lightOn: Boolean,
    zoomValue: Float,
    position: Int,
) : AnalyticEvent(name = "action_photo_done") {

    init {
        params["zoom"] = zoomValue
        params["flash"] = if (lightOn) "on" else "off"
        params["dis_count"] = position.toString()
    }
}
