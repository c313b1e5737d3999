/*
 * One class serves both the single-mushroom and the many-mushroom view interfaces, and each
 * declares trackScreenShown with its own Mode; Kotlin picks the overload by the Mode type. Both
 * overloads produce a ViewMushroomDescEvent, so only the mode string tells them apart in the data.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ViewMushroomDescEvent

internal class ViewMushroomDescrEventsTracker(
    private val tracker: IAnalyticEventTracker
): IViewMushroomEventsTracker, IViewManyMushroomEventsTracker {

    override fun trackScreenShown(mode: IViewMushroomEventsTracker.Mode) {
        tracker.trackEvent(ViewMushroomDescEvent(mode.toData()))
    }

    override fun trackScreenShown(mode: IViewManyMushroomEventsTracker.Mode) {
        tracker.trackEvent(ViewMushroomDescEvent(mode.toData()))
    }

    private fun IViewMushroomEventsTracker.Mode.toData() = when (this) {
        IViewMushroomEventsTracker.Mode.SEARCH -> "search"
        IViewMushroomEventsTracker.Mode.SEARCH_FILTERS -> "search_filters"
        IViewMushroomEventsTracker.Mode.RELATIVE_OBJECT -> "similar_specias"
    }

    /**
     * Since both interfaces share one event, these strings differ from the single-view ones above,
     * which keeps the two sources distinguishable.
     */
    private fun IViewManyMushroomEventsTracker.Mode.toData() = when (this) {
        IViewManyMushroomEventsTracker.Mode.CAROUSEL -> "carousel"
        IViewManyMushroomEventsTracker.Mode.CAROUSEL_HISTORY -> "snap_history"
    }
}
