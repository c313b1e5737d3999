/*
 * Logs a screen view by wrapping the given name in a "screen_view" event that declares FIREBASE as
 * its only supported tracker type.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType
import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker

class ScreenEventsTracker(
    private val analyticEventTracker: IAnalyticEventTracker
) : IScreenEventsTracker {

    override fun trackScreenName(screenName: String) {
        analyticEventTracker.trackEvent(ScreenEvent(screenName))
    }

    class ScreenEvent(name: String) : AnalyticEvent("screen_view") {
        /**
         * Only FIREBASE is listed, so the event declares no other tracker type as supported.
         */
        override val supportedTrackersSet: Set<AnalyticTrackerType> = setOf(AnalyticTrackerType.FIREBASE)
        init {
            // The name is written into the inherited params map during construction, so the value
            // is fixed once the event is built.
            params["screen_name"] = name
        }
    }
}
