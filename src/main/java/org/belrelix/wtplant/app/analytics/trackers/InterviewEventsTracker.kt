/*
 * Records the interview prompt being shown, closed and submitted. Each method passes a ready-made
 * event value to the injected tracker and takes no parameters.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.InterviewClosedEvent
import org.belrelix.wtplant.app.analytics.model.event.InterviewShownEvent
import org.belrelix.wtplant.app.analytics.model.event.InterviewSubmittedEvent

internal class InterviewEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IInterviewEventsTracker {

    override fun trackShown() {
        // The event is passed without construction, so it carries no per-call data.
        tracker.trackEvent(InterviewShownEvent)
    }

    override fun trackClosed() {
        tracker.trackEvent(InterviewClosedEvent)
    }

    override fun trackSubmitted() {
        tracker.trackEvent(InterviewSubmittedEvent)
    }

}
