/*
 * Immutable record of one watering result, with the water amount, repeat interval in milliseconds,
 * pot size, humidity and temperature.
 */
package org.belrelix.wtplant.app.data.model

data class WateringCalculation(
    val favoriteId: Long = 0,
    val favoriteLocalId: String? = null,
    val waterAmount: Int,
    val repeatIntervalInMs: Long,
    val potWidth: Float,
    val potHeight: Float,
    val humidity: Int,
    val temperature: Int
)
