/*
 * Reports a press of the crop retake button by sending the fixed ActionRetakeCropBtn event to the
 * injected tracker.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionRetakeCropBtn

internal class CropEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : ICropEventsTracker {

    override fun trackActionRetakeCropBtn() {
        tracker.trackEvent(ActionRetakeCropBtn)
    }
}
