/*
 * Holds a numbered zone with one temperature in Fahrenheit and one in Celsius, both as integers.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class Zone(val number: Int, val tempF: Int, val tempC: Int)
