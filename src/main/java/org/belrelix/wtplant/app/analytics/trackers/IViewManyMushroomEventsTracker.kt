/*
 * Declares one screen view tracking call keyed by a two-value Mode.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IViewManyMushroomEventsTracker {

    enum class Mode { CAROUSEL, CAROUSEL_HISTORY }

    fun trackScreenShown(mode: Mode)

}
