/*
 * Tells callers whether weather is switched off, could not be provided, or is present with
 * details.
 */
package org.belrelix.wtplant.app.data.model.weather

sealed class WeatherAvailability {

    data object Disabled : WeatherAvailability()
    data object Unavailable : WeatherAvailability()

    /**
     * Even when available, location and state may each be null.
     */
    data class Available(
        val location: String?,
        val state: WeatherState?,
        val isMetric: Boolean
    ) : WeatherAvailability()

}
