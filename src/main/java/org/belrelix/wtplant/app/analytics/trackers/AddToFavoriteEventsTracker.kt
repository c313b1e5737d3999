/*
 * Reports where a plant was added to My Plants, sending one ActionAddToMyPlants event whose source
 * string comes from mapping the From enum.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionAddToMyPlants

class AddToFavoriteEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IAddToFavoriteEventsTracker {

    override fun trackAddedToFavorite(from: IAddToFavoriteEventsTracker.From) {
        tracker.trackEvent(ActionAddToMyPlants(from.toData()))
    }

    /**
     * The mapping is exhaustive, so OBJECT_INFO_STATE_DESCRIPTION is sent as "description" and
     * EXPLORE_INSIGHT as "insight".
     */
    private fun IAddToFavoriteEventsTracker.From.toData(): String = when (this) {
        IAddToFavoriteEventsTracker.From.CAROUSEL -> "carousel"
        IAddToFavoriteEventsTracker.From.EXPLORE_INSIGHT -> "insight"
        IAddToFavoriteEventsTracker.From.EXPLORE_POPULAR_PLANT -> "popular_plant"
        IAddToFavoriteEventsTracker.From.OBJECT_INFO_STATE_DESCRIPTION -> "description"
        IAddToFavoriteEventsTracker.From.WATER_CALCULATOR -> "water_calculator"
    }

}
