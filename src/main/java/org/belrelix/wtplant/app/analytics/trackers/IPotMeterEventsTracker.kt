/*
 * Declares the pot meter analytics events: screen views, finished measurements, results,
 * remeasures and tips taps.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IPotMeterEventsTracker {

    fun trackViewPotMeterScrEvent(from: From)
    fun trackMeasurementCompleteEvent(type: MeasurementType)
    fun trackMeasurementResultEvent()
    fun trackRemeasureEvent()
    fun trackTipsClickEvent()

    enum class MeasurementType {
        WIDTH, HEIGHT
    }

    /**
     * These are the origins that trackViewPotMeterScrEvent can record.
     */
    enum class From {
        HOME, CAROUSEL, SNAP_HISTORY, DESCRIPTION, PLANT_CARD, WATER_CALCULATOR
    }
}
