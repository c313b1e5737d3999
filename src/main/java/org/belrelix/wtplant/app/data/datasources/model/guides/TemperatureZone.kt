/*
 * Holds one temperature zone: its number with the matching Fahrenheit and Celsius temperatures.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

data class TemperatureZone(
    val number: Int,
    val tempF: Int,
    val tempC: Int,
)
