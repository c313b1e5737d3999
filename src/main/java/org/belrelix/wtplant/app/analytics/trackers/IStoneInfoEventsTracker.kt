/*
 * Declares rock tracking calls: a description view keyed by Mode, a video open, and a map click.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IStoneInfoEventsTracker {

    enum class Mode { SIMILAR_ROCK, SNAP_HISTORY, CAROUSEL }

    fun trackViewRockDescr(mode: Mode)

    enum class From { ROCK_DESCR }

    fun trackOpenVideo(from: From)

    fun trackMapItemClicked()

}
