/*
 * Declares add-to-favorite tracking; the caller names the source through the nested From enum.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IAddToFavoriteEventsTracker {

    fun trackAddedToFavorite(from: From)

    enum class From { WATER_CALCULATOR, EXPLORE_POPULAR_PLANT, CAROUSEL, EXPLORE_INSIGHT, OBJECT_INFO_STATE_DESCRIPTION }
}
