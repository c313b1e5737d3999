/*
 * Home alert state: an alert active state plus a flag for the weather-change alert.
 */
package org.belrelix.wtplant.app.view.home.model

data class HomeAlertStateUi(
    val activeState: AlertActiveStateUi,
    val hasWeatherChangedAlert: Boolean,
)
