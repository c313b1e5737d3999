/*
 * Maps the watering response into the domain result. It converts the repeat interval from days to
 * milliseconds and flags a temperature outside the safe range.
 */
package org.belrelix.wtplant.app.data.datasources.remote.water_calculator

import org.belrelix.wtplant.api.response.CalculateWateringResponse
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import java.util.concurrent.TimeUnit

fun CalculateWateringResponse.toDomain(
    potWidth: Float,
    potHeight: Float,
    humidity: Int,
    temperature: Int
): WaterCalculatorResult {
    // Index 1 of safeTemperature is the upper bound, and it is inclusive. With a range of [15, 28]
    // and isDangerousTemp set, a temperature of 28 counts as too high. A missing bound falls back
    // to an extreme value, so it never triggers a flag.
    val isMaxTempDangerous = isDangerousTemp && temperature >= (safeTemperature?.getOrNull(1) ?: Int.MAX_VALUE)
    val isMinTempDangerous = isDangerousTemp && temperature <= (safeTemperature?.getOrNull(0) ?: Int.MIN_VALUE)
    return WaterCalculatorResult(
        waterAmount = waterAmount,
        repeatIntervalInMs = TimeUnit.DAYS.toMillis(repeatIntervalInDays.toLong()),
        potWidth = potWidth,
        potHeight = potHeight,
        humidity = humidity,
        temperature = temperature,
        isTempTooHigh = isMaxTempDangerous,
        isTempTooLow = isMinTempDangerous
    )
}
