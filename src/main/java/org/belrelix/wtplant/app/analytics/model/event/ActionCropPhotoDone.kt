/*
 * Analytic event action_photo_done built from an optional source, a PhotoDoneMode and a widget
 * flag; init fills the params, and the override names three tracker types.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType

class ActionCropPhotoDone(
    from: String?,
    mode: PhotoDoneMode,
    fromWidget: Boolean = false,
) : AnalyticEvent(name = "action_photo_done") {

    override val supportedTrackersSet: Set<AnalyticTrackerType> = setOf(
        AnalyticTrackerType.AMPLITUDE,
        AnalyticTrackerType.APPSFLYER,
        AnalyticTrackerType.FIREBASE,
    )

    init {
        from?.let { params["from"] = it }
        // The mode is stored through its analyticValue property.
        params["mode"] = mode.analyticValue
        // The button key is written only when fromWidget is true, so the default of false omits
        // it.
        if (fromWidget) {
            params["button"] = "widget"
        }
    }
}
