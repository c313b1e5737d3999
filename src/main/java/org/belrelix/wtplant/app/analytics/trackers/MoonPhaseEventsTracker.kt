/*
 * Records moon calendar analytics: unlocking tips, opening the screen and closing it. Unlock and
 * open both tag their event with where the user came from, using one shared From-to-string
 * mapping. Close carries no origin and builds a fresh CloseMoonCalendarEvent on each call.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.CloseMoonCalendarEvent
import org.belrelix.wtplant.app.analytics.model.event.OpenMoonCalendarEvent
import org.belrelix.wtplant.app.analytics.model.event.UnlockMoonCalendarEvent

internal class MoonPhaseEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IMoonPhaseEventsTracker {

    override fun trackUnlockTipsClicked(from: IMoonPhaseEventsTracker.From) {
        tracker.trackEvent(UnlockMoonCalendarEvent(from.toData()))
    }

    override fun trackViewMoonPhaseScreen(from: IMoonPhaseEventsTracker.From) {
        tracker.trackEvent(OpenMoonCalendarEvent(from.toData()))
    }

    override fun trackCloseMoonPhaseScreen() {
        tracker.trackEvent(CloseMoonCalendarEvent())
    }

    /**
     * TOOLS becomes "tools" and DESCR becomes "descr". The exhaustive when forces any new From
     * value to get a label before the code compiles.
     */
    private fun IMoonPhaseEventsTracker.From.toData(): String {
        return when (this) {
            IMoonPhaseEventsTracker.From.TOOLS -> FROM_TOOLS
            IMoonPhaseEventsTracker.From.DESCR -> FROM_DESCR
        }
    }

    internal companion object {
        private const val FROM_DESCR = "descr"
        private const val FROM_TOOLS = "tools"
    }

}
