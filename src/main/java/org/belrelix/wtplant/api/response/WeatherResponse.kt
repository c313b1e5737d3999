/*
 * Serializable weather snapshot pairing current conditions with an hourly list and alerts.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.Serializable

@Serializable
data class WeatherResponse(
    val current: WeatherStateResponse,
    val hourly: List<WeatherStateResponse>,
    val alerts: AlertsResponse,
)
