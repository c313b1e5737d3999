/*
 * Sends a single data-free ViewPresentAlertEvent to the injected tracker when the present alert is
 * shown.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ViewPresentAlertEvent

class PresentEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IPresentEventsTracker {
    override fun trackViewPresentAlert() {
        tracker.trackEvent(ViewPresentAlertEvent)
    }
}
