/*
 * Maps stored string values to weather accessibility modes.
 */
package org.belrelix.wtplant.app.data.model.weather

enum class WeatherAccessibility(val value: String) {
    USA_ONLY("usa_only"),
    OFF("off"),
    ON("on");

    companion object {
        fun fromString(value: String): WeatherAccessibility {
            // A string matching no entry's value falls back to ON, and matching is case-sensitive,
            // so "USA_ONLY" yields ON while "usa_only" yields USA_ONLY.
            return entries.find { it.value == value } ?: ON
        }
    }
}
