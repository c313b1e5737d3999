/*
 * Carries a watering calculation result decoded from JSON, with each property bound to a
 * snake_case key.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id, pot size, temperature, humidity and safe temperature accept null; frequency, water amount
 * and danger do not.
 */
@Serializable
data class CalculateWateringResponse(
    @SerialName("id")
    val plantIdentifier: String?,
    @SerialName("pot_size")
    val potSize: Int?,
    @SerialName("temperature")
    val temperature: Int?,
    @SerialName("humidity")
    val humidity: Int?,
    @SerialName("frequency")
    val repeatIntervalInDays: Int,
    @SerialName("water_amount")
    val waterAmount: Int,
    @SerialName("danger")
    val isDangerousTemp: Boolean,
    @SerialName("safe_temperature")
    val safeTemperature: List<Int>?
)
