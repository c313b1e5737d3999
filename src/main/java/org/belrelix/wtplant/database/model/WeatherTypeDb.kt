/*
 * Lists the weather kinds, each carrying its own name as a string that toString returns and
 * fromString matches back to the constant.
 */
package org.belrelix.wtplant.database.model

enum class WeatherTypeDb(val value: String) {
    SUN(value = "SUN"),
    PARTLY_CLOUD(value = "PARTLY_CLOUD"),
    CLOUD(value = "CLOUD"),
    WIND(value = "WIND"),
    RAIN(value = "RAIN"),
    HEAVY_RAIN(value = "HEAVY_RAIN"),
    FOG(value = "FOG"),
    SNOW(value = "SNOW"),
    STORM(value = "STORM"),
    NIGHT(value = "NIGHT");

    companion object {
        fun fromString(value: String): WeatherTypeDb {
            // Matching is exact, so an unmatched string such as "snow" in lower case falls back to
            // SUN.
            return values().find { it.value == value } ?: SUN
        }
    }

    override fun toString(): String = value
}
