/*
 * Maps weather condition strings such as "partlyCloud" or "heavyRain" onto enum constants for
 * kotlinx.serialization, with the accepted strings kept as private constants in the companion
 * object.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeatherTypeResponse {

    @SerialName(VALUE_SUN) SUN,
    @SerialName(VALUE_PARTLY_CLOUD) PARTLY_CLOUD,
    @SerialName(VALUE_CLOUD) CLOUD,
    @SerialName(VALUE_WIND) WIND,
    @SerialName(VALUE_RAIN) RAIN,
    @SerialName(VALUE_HEAVY_RAIN) HEAVY_RAIN,
    @SerialName(VALUE_FOG) FOG,
    @SerialName(VALUE_SNOW) SNOW,
    @SerialName(VALUE_STORM) STORM,

    /**
     * With no SerialName, this constant keeps its own name, "UNKNOWN", as its serialized form.
     */
    UNKNOWN;

    /**
     * These must stay compile-time constants, because annotation arguments above can only take
     * constant values.
     */
    companion object {
        private const val VALUE_SUN = "sun"
        private const val VALUE_PARTLY_CLOUD = "partlyCloud"
        private const val VALUE_CLOUD = "cloud"
        private const val VALUE_WIND = "wind"
        private const val VALUE_RAIN = "rain"
        private const val VALUE_HEAVY_RAIN = "heavyRain"
        private const val VALUE_FOG = "fog"
        private const val VALUE_SNOW = "snow"
        private const val VALUE_STORM = "storm"
    }
}
