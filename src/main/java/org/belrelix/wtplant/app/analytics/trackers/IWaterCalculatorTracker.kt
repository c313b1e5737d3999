/*
 * Water calculator events: calculate taps, the use-frequency choice, and which From screen opened
 * the calculator.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IWaterCalculatorTracker {

    fun trackActionCalculateWaterBtn()
    fun trackUseWaterFrequency(use: Boolean)
    fun trackViewWaterCalculatorSrc(from: From)

    enum class From {
        DESCRIPTION, PLANT_CARD, CAROUSEL, WATER_REMINDER, AMOUNT_OF_WATER
    }
}
