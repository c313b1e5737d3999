/*
 * A tracker that names its type, so events can opt in or out of it, and holds processors. These
 * processors claim and record particular events in place of the tracker's generic trackEvent.
 */
package org.belrelix.wtplant.analytic.tracker

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType

interface ISpecificAnalyticEventTracker : IAnalyticEventTracker, IUserIdAnalyticEventTracker {

    val type: AnalyticTrackerType

    val specificEventProcessors: List<SpecificTrackEventProcessor>

    /**
     * canHandle decides whether this processor records the event instead of the owning tracker.
     */
    interface SpecificTrackEventProcessor : IAnalyticEventTracker {
        fun canHandle(event: AnalyticEvent): Boolean
    }
}
