/*
 * Sealed hierarchy of the rows on a weather settings screen, where each row's title and
 * description are fixed by its subclass from string resources through toTextUi. Switch rows add an
 * on/off flag, and the location row adds an address text shown apart from the fixed texts.
 */
package org.belrelix.wtplant.app.view.weather.settings

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

sealed class WeatherSettingItemUi(
    val title: TextUi,
    val description: TextUi,
) {

    /**
     * Switch rows pass their state up as enabled, so code handling any SwitchItem can read it
     * without knowing the concrete row.
     */
    sealed class SwitchItem(val enabled: Boolean, title: TextUi, description: TextUi) :
        WeatherSettingItemUi(title, description)

    /**
     * Equality and hashCode use only enable, because title and description are the same for every
     * instance.
     */
    data class NotificationSwitch(val enable: Boolean) : SwitchItem(
        enable,
        R.string.weather_setting_notification_title.toTextUi(),
        R.string.weather_setting_notification_description.toTextUi(),
    )

    data class AnimationSwitch(val enable: Boolean) : SwitchItem(
        enable,
        R.string.weather_setting_animation_title.toTextUi(),
        R.string.weather_setting_animation_description.toTextUi(),
    )

    /**
     * Only address varies between instances.
     */
    data class ChooseLocation(val address: TextUi) :
        WeatherSettingItemUi(
            R.string.weather_setting_location_title.toTextUi(),
            R.string.weather_setting_location_description.toTextUi(),
        )
}
