/*
 * Forwards the three What's New screen events (shown, closed, next-or-finish) to the injected
 * analytics tracker, each as one fixed event object.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.WhatsNewActionEvent
import org.belrelix.wtplant.app.analytics.model.event.WhatsNewClosedEvent
import org.belrelix.wtplant.app.analytics.model.event.WhatsNewShownEvent

class WhatsNewEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IWhatsNewEventsTracker {

    override fun trackClosed() {
        tracker.trackEvent(WhatsNewClosedEvent)
    }

    /**
     * Next and finish send the same event, so the two taps look the same in analytics.
     */
    override fun trackNextOrFinishAction() {
        tracker.trackEvent(WhatsNewActionEvent)
    }

    override fun trackShown() {
        tracker.trackEvent(WhatsNewShownEvent)
    }
}
