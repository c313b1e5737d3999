package org.belrelix.wtplant.app.view.weather

import kotlin.math.roundToInt

import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType
import org.belrelix.wtplant.app.data.model.weather.WeatherState
import org.belrelix.wtplant.app.data.model.weather.WeatherType
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.formatNicely
import org.belrelix.wtplant.app.view.util.mmToIn
import org.belrelix.wtplant.app.view.util.msToKmH
import org.belrelix.wtplant.app.view.util.msToMph
import org.belrelix.wtplant.app.view.util.prepareTemperatureByUnitSystem
import org.belrelix.wtplant.app.view.util.roundTo
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Text shown in place of any temperature that needs state when the state is null, both in alert
 * descriptions and in the header built by WeatherState?.toUi.
 */
const val TEMPERATURE_PLACEHOLDER = "--°"

/**
 * Each branch fills a card with its own icon, colors and strings. Only the values put into the
 * text depend on state and units. NO_ALERTS is the only branch that sets isSelected; the others
 * keep AlertItemUi's default.
 */
internal fun WeatherAlertTypeUi.toAlertItemUi(
    state: WeatherState?,
    isMetric: Boolean
): AlertItemUi {
    return when (this) {
        WeatherAlertTypeUi.LOW_TEMPERATURE -> {
            // The low-temperature alert shows the day's minimum; a null state gives "--°" instead.
            val weatherTemperature = state?.let {
                it.temperatureMin.prepareTemperatureByUnitSystem(isMetric)
            } ?: TEMPERATURE_PLACEHOLDER
            AlertItemUi(
                type = this,
                iconRes = R.drawable.ic_weather_alert_cold,
                iconColorRes = R.color.weather_alert_cold_color_icon,
                title = R.string.weather_alert_alerts_low_temperature_title.toTextUi(),
                description = R.string.weather_alert_alerts_low_temperature_description.toFormattedTextUi(listOf(weatherTemperature)),
                itemBackgroundColorRes = R.color.weather_alert_cold_color
            )
        }

        WeatherAlertTypeUi.HIGH_TEMPERATURE -> {
            // The high-temperature alert shows the day's maximum, not the current temperature.
            val weatherTemperature = state?.let {
                it.temperatureMax.prepareTemperatureByUnitSystem(isMetric)
            } ?: TEMPERATURE_PLACEHOLDER
            AlertItemUi(
                type = this,
                iconRes = R.drawable.ic_weather_alert_hot,
                iconColorRes = R.color.weather_alert_hot_color_icon,
                title = R.string.weather_alert_alerts_high_temperature_title.toTextUi(),
                description = R.string.weather_alert_alerts_high_temperature_description.toFormattedTextUi(listOf(weatherTemperature)),
                itemBackgroundColorRes = R.color.weather_alert_hot_color
            )
        }

        // Averages only the hours that have precipitation, for example [0, 2, 4] filters to [2, 4]
        // and gives 3.0, shown as "3". A null state, a null list or an all-zero list gives 0.
        WeatherAlertTypeUi.PRECIPITATION -> {
            // Empty list is skipped so that average() never yields NaN
            val weatherTemperature = state?.hourlyPrecipitation?.filter { it > 0 }?.let {
                if (it.isNotEmpty()) {
                    it.average()
                } else {
                    null
                }
            } ?: 0.0

            AlertItemUi(
                type = this,
                iconRes = R.drawable.ic_weather_alert_rain,
                iconColorRes = R.color.weather_alert_precipitation_color_icon,
                title = R.string.weather_alert_alerts_precipitation_title.toTextUi(),
                description = R.string.weather_alert_alerts_precipitation_description.toFormattedTextUi(listOf(weatherTemperature.roundToInt().toString())),
                itemBackgroundColorRes = R.color.weather_alert_precipitation_color,
                itemBackgroundImageRes = R.drawable.img_precipitation_bg
            )
        }

        WeatherAlertTypeUi.HIGH_PRECIPITATION -> {
            val weatherPrecipitation = state?.let {
                // Adds every hourly snow and rain amount, counting null entries as 0. For example,
                // snow [1.2, null] plus rain [0.5, 2.0] gives 3.7.
                var totalPrecipitation = 0.0
                (it.hourlySnow + it.hourlyRain)
                    .forEach { amount -> totalPrecipitation += amount ?: 0.0 }
                totalPrecipitation
            } ?: 0.0
            // Metric output is rounded to whole millimetres, so 3.7 becomes "4". Imperial output
            // is converted with mmToIn and keeps one decimal.
            val precipitation = if (isMetric) {
                R.string.unit_level_mm_template.toFormattedTextUi(listOf(weatherPrecipitation.roundToInt().toString()))
            } else {
                R.string.unit_level_in_template.toFormattedTextUi(listOf(weatherPrecipitation.mmToIn().roundTo(1).formatNicely(1)))
            }

            AlertItemUi(
                type = this,
                iconRes = R.drawable.ic_weather_alert_heavy_rain,
                iconColorRes = R.color.weather_alert_high_precipitation_color_icon,
                title = R.string.weather_alert_alerts_high_precipitation_title.toTextUi(),
                description = R.string.weather_alert_alerts_high_precipitation_description.toFormattedTextUi(listOf(precipitation)),
                itemBackgroundColorRes = R.color.weather_alert_high_precipitation_color,
                itemBackgroundImageRes = R.drawable.img_high_precipitation_bg
            )
        }

        WeatherAlertTypeUi.ZERO_DEGREES -> {
            // Ignores state: the value is a fixed 0.0 passed through the unit formatter, so the
            // title and description show freezing point in the user's unit.
            val weatherTemperature = 0.0.prepareTemperatureByUnitSystem(isMetric)

            AlertItemUi(
                type = this,
                iconRes = R.drawable.ic_weather_alert_zero,
                iconColorRes = R.color.weather_alert_zero_color_icon,
                title = R.string.weather_alert_alerts_zero_title.toFormattedTextUi(listOf(weatherTemperature)),
                description = R.string.weather_alert_alerts_zero_description.toFormattedTextUi(listOf(weatherTemperature)),
                itemBackgroundColorRes = R.color.weather_alert_zero_color
            )
        }

        WeatherAlertTypeUi.STRONG_WIND -> {
            // Uses the day's maximum wind speed, 0 when there is no state. The msToKmH and msToMph
            // names assume the value is in metres per second; the result is rounded to a whole
            // number.
            val weatherWindSpeed = state?.windSpeedMax ?: 0.0
            val speed = if (isMetric) {
                R.string.unit_speed_km_h_template.toFormattedTextUi(listOf(weatherWindSpeed.msToKmH().roundToInt().toString()))

            } else {
                R.string.unit_speed_mph_template.toFormattedTextUi(listOf(weatherWindSpeed.msToMph().roundToInt().toString()))
            }
            AlertItemUi(
                type = this,
                iconRes = R.drawable.ic_weather_alert_wind,
                iconColorRes = R.color.weather_alert_wind_color_icon,
                title = R.string.weather_alert_alerts_wind_title.toTextUi(),
                description = R.string.weather_alert_alerts_wind_description.toFormattedTextUi(listOf(speed)),
                itemBackgroundColorRes = R.color.weather_alert_wind_color
            )
        }

        // Needs no state or units, since the card has no numbers in its text.
        WeatherAlertTypeUi.NO_ALERTS -> {
            AlertItemUi(
                type = this,
                iconRes = R.drawable.ic_weather_alert_no_alerts,
                iconColorRes = R.color.weather_no_alerts_color_icon,
                title = R.string.weather_alert_no_alerts_title.toTextUi(),
                description = R.string.weather_alert_no_alerts_description.toTextUi(),
                itemBackgroundColorRes = R.color.weather_no_alerts_color,
                isSelected = false
            )
        }
    }
}

/**
 * Returns null for NO_ALERTS, because the domain enum has no matching entry. Callers must handle
 * null before storing or sending the type.
 */
internal fun WeatherAlertTypeUi.toDomain(): WeatherAlertType? {
    return when (this) {
        WeatherAlertTypeUi.LOW_TEMPERATURE -> WeatherAlertType.LOW_TEMPERATURE
        WeatherAlertTypeUi.HIGH_TEMPERATURE -> WeatherAlertType.HIGH_TEMPERATURE
        WeatherAlertTypeUi.PRECIPITATION -> WeatherAlertType.PRECIPITATION
        WeatherAlertTypeUi.HIGH_PRECIPITATION -> WeatherAlertType.HIGH_PRECIPITATION
        WeatherAlertTypeUi.ZERO_DEGREES -> WeatherAlertType.ZERO_DEGREES
        WeatherAlertTypeUi.STRONG_WIND -> WeatherAlertType.STRONG_WIND
        else -> null
    }
}

internal fun MyPlantWithImageAndFolder.toStackModelUi(): PlantInStackUi {
    // Uses the small placeholder drawable when the plant has no main image source.
    val image = mainImageSource?.let { ImageUi.ImageComplex(it) }
        ?: ImageUi.ImageId(R.drawable.item_bg_plant_placeholder_small)
    return PlantInStackUi(image)
}

/**
 * The receiver may be null. In that case all three temperatures become "--°" together, and the
 * weather type becomes SUN through the private mapper.
 */
internal fun WeatherState?.toUi(animationEnabled: Boolean, isMetric: Boolean): WeatherTempStateUi {
    val temperature = this?.let {
        it.temperature.prepareTemperatureByUnitSystem(isMetric)
    } ?: TEMPERATURE_PLACEHOLDER
    val temperatureMin = this?.let {
        it.temperatureMin.prepareTemperatureByUnitSystem(isMetric)
    } ?: TEMPERATURE_PLACEHOLDER
    val temperatureMax = this?.let {
        it.temperatureMax.prepareTemperatureByUnitSystem(isMetric)
    } ?: TEMPERATURE_PLACEHOLDER

    return WeatherTempStateUi(
        weatherType = this?.weatherType.toUi(),
        temperature = temperature.toTextUi(),
        temperatureRange = R.string.weather_temperature_range_template.toFormattedTextUi(
            temperatureMin, temperatureMax
        ),
        animationEnabled = animationEnabled
    )
}

/**
 * A null or unmatched type maps to SUN, so this mapper never returns NONE.
 */
private fun WeatherType?.toUi(): WeatherTypeUi {
    return when (this) {
        WeatherType.SUN -> WeatherTypeUi.SUN
        WeatherType.PARTLY_CLOUD -> WeatherTypeUi.PARTLY_CLOUD
        WeatherType.CLOUD -> WeatherTypeUi.CLOUD
        WeatherType.WIND -> WeatherTypeUi.WIND
        WeatherType.RAIN -> WeatherTypeUi.RAIN
        WeatherType.HEAVY_RAIN -> WeatherTypeUi.HEAVY_RAIN
        WeatherType.FOG -> WeatherTypeUi.FOG
        WeatherType.SNOW -> WeatherTypeUi.SNOW
        WeatherType.STORM -> WeatherTypeUi.STORM
        WeatherType.NIGHT -> WeatherTypeUi.NIGHT
        else -> WeatherTypeUi.SUN
    }
}

/**
 * This when has no else branch, so adding a WeatherAlertType entry fails compilation until a
 * mapping is added here.
 */
internal fun WeatherAlertType.toUi(): WeatherAlertTypeUi {
    return when (this) {
        WeatherAlertType.LOW_TEMPERATURE -> WeatherAlertTypeUi.LOW_TEMPERATURE
        WeatherAlertType.HIGH_TEMPERATURE -> WeatherAlertTypeUi.HIGH_TEMPERATURE
        WeatherAlertType.PRECIPITATION -> WeatherAlertTypeUi.PRECIPITATION
        WeatherAlertType.HIGH_PRECIPITATION -> WeatherAlertTypeUi.HIGH_PRECIPITATION
        WeatherAlertType.ZERO_DEGREES -> WeatherAlertTypeUi.ZERO_DEGREES
        WeatherAlertType.STRONG_WIND -> WeatherAlertTypeUi.STRONG_WIND
    }
}
