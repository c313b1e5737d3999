package org.belrelix.wtplant.app.view.weather

/**
 * The alert kinds of the weather screen; NO_ALERTS is the card shown when no alert is known.
 */
enum class WeatherAlertTypeUi {
    LOW_TEMPERATURE,
    HIGH_TEMPERATURE,
    PRECIPITATION,
    HIGH_PRECIPITATION,
    ZERO_DEGREES,
    STRONG_WIND,
    NO_ALERTS
}
