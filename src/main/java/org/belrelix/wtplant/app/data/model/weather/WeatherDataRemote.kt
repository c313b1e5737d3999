/*
 * Pairs the current weather reading with its alerts data in one result.
 */
package org.belrelix.wtplant.app.data.model.weather

data class WeatherDataRemote(
    val currentState: WeatherState,
    val alertsData: WeatherAlertsRemote
)
