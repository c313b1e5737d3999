/*
 * Wraps a batch of remote weather alerts with a single timestamp for the whole batch.
 */
package org.belrelix.wtplant.app.data.model.weather

data class WeatherAlertsRemote(
    val timestamp: Long,
    val alerts: List<WeatherAlertRemote>
)
