/*
 * Lists the weather alert kinds, shared by the local and remote alert models.
 */
package org.belrelix.wtplant.app.data.model.weather

enum class WeatherAlertType {
    LOW_TEMPERATURE,
    HIGH_TEMPERATURE,
    PRECIPITATION,
    HIGH_PRECIPITATION,
    ZERO_DEGREES,
    STRONG_WIND
}
