/*
 * Represents the home widget as one of three states: Available with location, weather and alert
 * data, Disabled with no data, or NoPermissions.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class HomeWidgetStateUi {

    data class Available(
        val location: TextUi,
        val weatherState: HomeWeatherStateUi,
        val alertsState: HomeAlertStateUi,
    ) : HomeWidgetStateUi()

    data object Disabled : HomeWidgetStateUi()

    /**
     * Title and description are fixed resource texts, so this object always shows the same
     * location-permission prompt.
     */
    data object NoPermissions: HomeWidgetStateUi() {
        val title: TextUi = R.string.weather_allow_location_permissions_title.toTextUi()
        val description: TextUi = R.string.weather_allow_location_permissions_description.toTextUi()
    }

}
