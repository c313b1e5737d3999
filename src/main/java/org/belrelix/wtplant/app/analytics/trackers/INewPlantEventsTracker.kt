/*
 * Declares one add-new-plant tracking call keyed by a three-value Mode.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface INewPlantEventsTracker {

    enum class Mode { IDENTIFICATION, SEARCH, EXPLORE_RECOMMENDS }

    fun trackAddNewPlantClicked(mode: Mode)

}
