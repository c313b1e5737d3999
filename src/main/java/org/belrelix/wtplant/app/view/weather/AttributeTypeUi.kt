/*
 * Lists the weather attribute tiles, each pairing a drawable with a string resource.
 */
package org.belrelix.wtplant.app.view.weather

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The weather attribute tiles, each with its icon and name.
 */
enum class AttributeTypeUi(val iconRes: Int, val title: TextUi) {
    /**
     * Each title is built once, when the enum is first loaded. Code that iterates over values()
     * gets the tiles in this declared order.
     */
    UVI(R.drawable.ic_weather_attribute_uv, R.string.weather_attribute_uvi.toTextUi()),
    PRECIPITATION(R.drawable.ic_weather_attribute_precipitation, R.string.weather_attribute_precipitation.toTextUi()),
    WIND(R.drawable.ic_weather_attribute_wind, R.string.weather_attribute_wind.toTextUi()),
    HUMIDITY(R.drawable.ic_weather_attribute_humidity, R.string.weather_attribute_humidity.toTextUi()),
    PRESSURE(R.drawable.ic_weather_attribute_pressure, R.string.weather_attribute_pressure.toTextUi())
}
