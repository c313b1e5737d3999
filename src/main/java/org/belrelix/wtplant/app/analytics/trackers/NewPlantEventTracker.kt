/*
 * Reports which way the user chose to add a new plant. It sends ActionNewPlantRM with a label for
 * identification, search or the explore recommendations entry.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionNewPlantRM

class NewPlantEventTracker(
    private val tracker: IAnalyticEventTracker,
) : INewPlantEventsTracker {

    override fun trackAddNewPlantClicked(mode: INewPlantEventsTracker.Mode) {
        tracker.trackEvent(ActionNewPlantRM(mode.toData()))
    }

    /**
     * EXPLORE_RECOMMENDS is the only mode with no counterpart in the my-plants tracker's
     * AddPlantFrom mapping.
     */
    private fun INewPlantEventsTracker.Mode.toData() = when(this) {
        INewPlantEventsTracker.Mode.IDENTIFICATION -> "iden"
        INewPlantEventsTracker.Mode.SEARCH -> "search"
        INewPlantEventsTracker.Mode.EXPLORE_RECOMMENDS -> "NatureID_recommends"
    }

}
