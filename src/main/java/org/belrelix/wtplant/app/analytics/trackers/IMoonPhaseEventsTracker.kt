/*
 * Moon-phase screen events; viewing and unlocking tips carry a From entry point, either TOOLS or
 * DESCR.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IMoonPhaseEventsTracker {

    fun trackUnlockTipsClicked(from: From)
    fun trackViewMoonPhaseScreen(from: From)
    fun trackCloseMoonPhaseScreen()

    enum class From {
        TOOLS, DESCR
    }
}
