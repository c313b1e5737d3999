/*
 * Reports three stone-info interactions to the injected IAnalyticEventTracker, one event per call.
 * A map item tap sends a parameterless event object, while video and description views first map
 * their enum argument to a string.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.TapMapItemEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewRockDescrEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewRockVideoEvent

internal class StoneInfoEventsTracker(
    private val tracker: IAnalyticEventTracker,
): IStoneInfoEventsTracker {

    override fun trackMapItemClicked() {
        tracker.trackEvent(TapMapItemEvent)
    }

    override fun trackOpenVideo(from: IStoneInfoEventsTracker.From) {
        tracker.trackEvent(ViewRockVideoEvent(from.toData()))
    }

    override fun trackViewRockDescr(mode: IStoneInfoEventsTracker.Mode) {
        tracker.trackEvent(ViewRockDescrEvent(mode.toData()))
    }

    /**
     * Each when is an expression over an enum, so adding a constant to From or Mode fails to
     * compile until it is given a string here.
     */
    private fun IStoneInfoEventsTracker.From.toData() = when (this) {
        IStoneInfoEventsTracker.From.ROCK_DESCR -> "rock_descr"
    }

    private fun IStoneInfoEventsTracker.Mode.toData() = when (this) {
        IStoneInfoEventsTracker.Mode.SIMILAR_ROCK -> "similar_rock"
        IStoneInfoEventsTracker.Mode.SNAP_HISTORY -> "snapHistory"
        IStoneInfoEventsTracker.Mode.CAROUSEL -> "carousel"
    }
}
