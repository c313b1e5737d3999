/*
 * Pairs a location text with a nested temperature state. Both default, so WeatherWidgetStateUi()
 * needs no arguments.
 */
package org.belrelix.wtplant.app.view.weather

import org.belrelix.wtplant.app.view.util.TextUi

data class WeatherWidgetStateUi(
    val location: TextUi = TextUi.NoText,
    val weatherTempState: WeatherTempStateUi = WeatherTempStateUi(),
)
