/*
 * Declares one insect description view tracking call keyed by a three-value Mode.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IInsectInfoEventsTracker {

    enum class Mode { SIMILAR_INSECT, SNAP_HISTORY, CAROUSEL }

    fun trackViewInsectDescr(mode: Mode)

}
