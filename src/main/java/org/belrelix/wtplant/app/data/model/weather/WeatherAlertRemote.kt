/*
 * Carries one alert's type, active flag and start timestamp, without snooze or update state.
 */
package org.belrelix.wtplant.app.data.model.weather

data class WeatherAlertRemote(
    val type: WeatherAlertType,
    val active: Boolean,
    val startTimestamp: Long
)
