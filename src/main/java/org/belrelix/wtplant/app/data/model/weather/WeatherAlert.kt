/*
 * Describes one weather alert's type, its active and snoozed flags, and its timestamps.
 */
package org.belrelix.wtplant.app.data.model.weather

data class WeatherAlert(
    val type: WeatherAlertType,
    val isActive: Boolean,
    val lastUpdatedTimestamp: Long,
    val startTimestamp: Long,
    val isSnoozed: Boolean
)
