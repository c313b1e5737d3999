/*
 * Declares tracking calls for selecting a Tab and for adding a plant, keyed by AddPlantFrom.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IMyPlantsTabTracker {

    enum class Tab {
        PLANTS,
        REMINDERS,
        SNAP_HISTORY
    }

    enum class AddPlantFrom {
        IDENTIFICATION,
        SEARCH
    }

    fun trackTabSelected(tab: Tab)

    fun trackActionAddNewPlantClicked(from: AddPlantFrom)

}
