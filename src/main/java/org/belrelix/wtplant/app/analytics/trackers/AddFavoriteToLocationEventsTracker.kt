/*
 * Reports which location a plant was added to and from where, as one AddPlantToLocation event.
 * Both enum arguments are turned into fixed strings by private extension mappers, and the results
 * fill the event's location and from fields. For example, OUTDOOR with EDIT_LOCATION is sent as
 * location "outdoor" and from "plant_card".
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.AddPlantToLocation

class AddFavoriteToLocationEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IAddFavoriteToLocationEventsTracker {

    override fun trackActionLocationClicked(
        location: IAddFavoriteToLocationEventsTracker.Location,
        mode: IAddFavoriteToLocationEventsTracker.AddChangeLocationMode,
    ) {
        // Both values are mapped before the event is built, so the event only ever holds strings
        // from the companion constants.
        tracker.trackEvent(
            AddPlantToLocation(
                location = location.toData(),
                from = mode.toData(),
            )
        )
    }

    /**
     * The mode is reported as the screen it came from, so EDIT_LOCATION becomes "plant_card" and
     * ADD_CHANGE_LOCATION becomes "my_plants_tab".
     */
    private fun IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.toData(): String {
        return when (this) {
            IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_TO_MY_PLANTS -> DATA_ADD_PLANT_LOCATION_BTN
            IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.ADD_CHANGE_LOCATION -> DATA_ADD_CHANGE_PLANT_LOCATION
            IAddFavoriteToLocationEventsTracker.AddChangeLocationMode.EDIT_LOCATION -> DATA_EDIT_PLANT_LOCATION
        }
    }

    /**
     * The when is exhaustive over the enum, so a new Location entry will not compile until it gets
     * a string here.
     */
    private fun IAddFavoriteToLocationEventsTracker.Location.toData(): String {
        return when (this) {
            IAddFavoriteToLocationEventsTracker.Location.INDOOR -> DATA_PLANT_LOCATION_INDOOR
            IAddFavoriteToLocationEventsTracker.Location.OUTDOOR -> DATA_PLANT_LOCATION_OUTDOOR
            IAddFavoriteToLocationEventsTracker.Location.MY_PLANTS -> DATA_PLANT_LOCATION_MY_PLANTS
        }
    }

    companion object {
        private const val DATA_PLANT_LOCATION_INDOOR = "indoor"
        private const val DATA_PLANT_LOCATION_OUTDOOR = "outdoor"
        /**
         * This value contains a space, unlike the underscore-separated strings in the other group.
         */
        private const val DATA_PLANT_LOCATION_MY_PLANTS = "my plants"

        private const val DATA_ADD_PLANT_LOCATION_BTN = "my_plants_add_btn"
        private const val DATA_EDIT_PLANT_LOCATION = "plant_card"
        private const val DATA_ADD_CHANGE_PLANT_LOCATION = "my_plants_tab"
    }

}
