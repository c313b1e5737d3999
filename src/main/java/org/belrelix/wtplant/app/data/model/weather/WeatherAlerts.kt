/*
 * Pairs a switch that turns weather alerts on or off with the list of alerts.
 */
package org.belrelix.wtplant.app.data.model.weather

data class WeatherAlerts(
    val enabled: Boolean,
    val alerts: List<WeatherAlert>
)
