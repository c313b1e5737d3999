/*
 * Turns an insect-description view into a ViewInsectDescrEvent and hands it to the injected
 * IAnalyticEventTracker, converting the Mode enum to a fixed string label.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ViewInsectDescrEvent

internal class InsectInfoEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IInsectInfoEventsTracker {

    override fun trackViewInsectDescr(mode: IInsectInfoEventsTracker.Mode) {
        tracker.trackEvent(ViewInsectDescrEvent(mode.toData()))
    }

    /**
     * The when is exhaustive, so a new Mode constant fails to compile until it is mapped here.
     * These strings are what gets recorded; for example, SNAP_HISTORY becomes "snapHistory".
     */
    private fun IInsectInfoEventsTracker.Mode.toData(): String {
        return when (this) {
            IInsectInfoEventsTracker.Mode.SIMILAR_INSECT -> "similar_insect"
            IInsectInfoEventsTracker.Mode.SNAP_HISTORY -> "snapHistory"
            IInsectInfoEventsTracker.Mode.CAROUSEL -> "carousel"
        }
    }

}
