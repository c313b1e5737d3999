/*
 * Holds a watering amount, repeat interval in milliseconds, pot dimensions, humidity and
 * temperature, plus two flow flags.
 */
package org.belrelix.wtplant.app.view.plants.reminders.set.model

data class WaterCalculationsUi(
    val favoriteLocalId: String? = null,

    val waterAmount: Int,
    val repeatIntervalInMs: Long,

    val potWidth: Float,
    val potHeight: Float,
    val humidity: Int,
    val temperature: Int,

    val fromCalculatorFlow: Boolean,
    val newCalculation: Boolean
)
