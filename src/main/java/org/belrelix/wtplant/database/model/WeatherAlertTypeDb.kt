/*
 * The six weather alert types, each with a string value equal to its constant name.
 */
package org.belrelix.wtplant.database.model

/**
 * value holds the string form of each constant; fromString matches on it.
 */
enum class WeatherAlertTypeDb(val value: String) {
    LOW_TEMPERATURE(value = "LOW_TEMPERATURE"),
    HIGH_TEMPERATURE(value = "HIGH_TEMPERATURE"),
    PRECIPITATION(value = "PRECIPITATION"),
    HIGH_PRECIPITATION(value = "HIGH_PRECIPITATION"),
    ZERO_DEGREES(value = "ZERO_DEGREES"),
    STRONG_WIND(value = "STRONG_WIND");

    companion object {
        /**
         * Throws NoSuchElementException for an unknown string; it never returns null.
         */
        fun fromString(value: String): WeatherAlertTypeDb = entries.first { it.value == value }
    }
}
