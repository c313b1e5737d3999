/*
 * Sends one fixed close-history event to the injected analytic tracker each time the close action
 * is reported.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCloseHistoryEvent

class DiagnosingHistoryEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IDiagnosingHistoryEventsTracker {

    override fun trackCloseHistoryClicked() {
        tracker.trackEvent(ActionCloseHistoryEvent)
    }
}
