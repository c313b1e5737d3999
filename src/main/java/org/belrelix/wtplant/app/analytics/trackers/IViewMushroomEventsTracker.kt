/*
 * Declares one screen view tracking call keyed by a three-value Mode.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IViewMushroomEventsTracker {

    enum class Mode { SEARCH, SEARCH_FILTERS, RELATIVE_OBJECT }

    fun trackScreenShown(mode: Mode)

}
