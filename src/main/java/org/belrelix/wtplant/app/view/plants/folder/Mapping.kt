/*
 * Maps a nullable plant folder to its add-favorite analytics location; the when must stay
 * exhaustive to compile.
 */
package org.belrelix.wtplant.app.view.plants.folder

import org.belrelix.wtplant.app.analytics.trackers.IAddFavoriteToLocationEventsTracker
import org.belrelix.wtplant.app.data.model.plant.PlantFolder

fun PlantFolder?.toLocationAnalytic(): IAddFavoriteToLocationEventsTracker.Location {
    return when (this) {
        PlantFolder.INDOOR -> IAddFavoriteToLocationEventsTracker.Location.INDOOR
        PlantFolder.OUTDOOR -> IAddFavoriteToLocationEventsTracker.Location.OUTDOOR
        // Null maps to MY_PLANTS rather than failing.
        null -> IAddFavoriteToLocationEventsTracker.Location.MY_PLANTS
    }
}
