/*
 * Declares light meter tracking calls: a view keyed by From, a back call, and a start keyed by
 * Mode.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ILightMeterScreenEventsTracker {

    enum class From {
        HOME,
        CAROUSEL,
        SNAP_HISTORY,
        DESCRIPTION,
        PLANT_CARD,
        GUIDE
    }

    enum class Mode { START, RESTART }

    fun trackViewLightMeter(from: From)
    fun trackLightMeterBack()
    fun trackLightMeterStart(mode: Mode)

}
