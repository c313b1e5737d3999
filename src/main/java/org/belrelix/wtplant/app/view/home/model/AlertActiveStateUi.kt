/*
 * Pairs the on/off state of weather alerts with a string resource describing it, so the UI gets a
 * ready-made label.
 */
package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class AlertActiveStateUi(val description: TextUi) {
    data object Disabled : AlertActiveStateUi(R.string.weather_alerts_turned_off.toTextUi())
    data object Enabled : AlertActiveStateUi(R.string.weather_alerts_turned_on.toTextUi())
}
