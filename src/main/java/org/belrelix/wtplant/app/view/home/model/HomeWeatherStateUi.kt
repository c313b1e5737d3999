/*
 * Home weather data: temperature and its range as text, the weather type, and an animation flag.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.TextUi

data class HomeWeatherStateUi(
    val temperature: TextUi,
    val temperatureRange: TextUi,
    val weatherType: HomeWeatherTypeUi,
    val animationEnabled: Boolean,
)
