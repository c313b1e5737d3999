/*
 * Declares one tracking call whose two arguments come from the nested Location and mode enums.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IAddFavoriteToLocationEventsTracker {

    enum class Location { INDOOR, OUTDOOR, MY_PLANTS }

    enum class AddChangeLocationMode { ADD_TO_MY_PLANTS, ADD_CHANGE_LOCATION, EDIT_LOCATION }

    fun trackActionLocationClicked(location: Location, mode: AddChangeLocationMode)
}
