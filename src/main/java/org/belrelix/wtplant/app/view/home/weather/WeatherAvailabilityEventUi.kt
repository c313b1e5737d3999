/*
 * UI events a fragment acts on for weather access: open the weather screen, check or request
 * location permissions, or show a given alert.
 */
package org.belrelix.wtplant.app.view.home.weather

import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi

sealed class WeatherAvailabilityEventUi {

    data object OpenWeather : WeatherAvailabilityEventUi()

    data object AskPermissions : WeatherAvailabilityEventUi()

    class ShowAlert(val alertMessageUi: AlertMessageUi) : WeatherAvailabilityEventUi()
}
