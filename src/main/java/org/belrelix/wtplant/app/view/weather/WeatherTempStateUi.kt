/*
 * Holds the temperature display state. Its defaults give weather type NONE, the placeholder "--°"
 * as the temperature, NoText as the range, and animation turned off.
 */
package org.belrelix.wtplant.app.view.weather

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

data class WeatherTempStateUi(
    val weatherType: WeatherTypeUi = WeatherTypeUi.NONE,
    val temperature: TextUi = "--°".toTextUi(),
    val temperatureRange: TextUi = TextUi.NoText,
    val animationEnabled: Boolean = false,
)
