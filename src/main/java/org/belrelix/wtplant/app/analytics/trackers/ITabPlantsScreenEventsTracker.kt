/*
 * Declares tracking calls for opening a Location and for deleting a plant.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ITabPlantsScreenEventsTracker {

    enum class Location { INDOOR, OUTDOOR }

    fun trackActionOpenLocation(location: Location)

    fun trackActionDeletePlant()

}
