/*
 * Ties each home weather type to an icon, a background gradient and an optional raw animation. SUN
 * and NIGHT set no animation, so animRes is null for them and callers must handle that.
 * PARTLY_CLOUD, CLOUD and WIND share the same cloud animation. Backgrounds are light except for
 * the dark gradient on WIND, HEAVY_RAIN and STORM, and dedicated gradients for FOG and NIGHT.
 */
package org.belrelix.wtplant.app.view.home.model

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

enum class HomeWeatherTypeUi(
    @DrawableRes
    val imageRes: Int,

    @DrawableRes
    val backgroundRes: Int,

    @RawRes
    val animRes: Int? = null
) {
    /**
     * Positional form: animRes keeps its null default, so SUN shows a static icon.
     */
    SUN(R.drawable.ic_weather_sun, R.drawable.bg_weather_gradient_light),
    PARTLY_CLOUD(
        imageRes = R.drawable.ic_weather_sun_cloud,
        backgroundRes = R.drawable.bg_weather_gradient_light,
        animRes = R.raw.weather_main_cloud
    ),
    CLOUD(
        imageRes = R.drawable.ic_weather_cloud,
        backgroundRes = R.drawable.bg_weather_gradient_light,
        animRes = R.raw.weather_main_cloud
    ),
    WIND(
        imageRes = R.drawable.ic_weather_wind,
        backgroundRes = R.drawable.bg_weather_gradient_dark,
        animRes = R.raw.weather_main_cloud
    ),
    RAIN(
        imageRes = R.drawable.ic_weather_rain,
        backgroundRes = R.drawable.bg_weather_gradient_light,
        animRes = R.raw.weather_main_rain
    ),
    HEAVY_RAIN(
        imageRes = R.drawable.ic_weather_heavyrain,
        backgroundRes = R.drawable.bg_weather_gradient_dark,
        animRes = R.raw.weather_main_heavy_rain
    ),
    FOG(
        imageRes = R.drawable.ic_weather_fog,
        backgroundRes = R.drawable.bg_weather_gradient_fog,
        animRes = R.raw.weather_main_fog
    ),
    SNOW(
        imageRes = R.drawable.ic_weather_snow,
        backgroundRes = R.drawable.bg_weather_gradient_light,
        animRes = R.raw.weather_main_snow
    ),
    STORM(
        imageRes = R.drawable.ic_weather_thunderstorm,
        backgroundRes = R.drawable.bg_weather_gradient_dark,
        animRes = R.raw.weather_main_storm
    ),
    NIGHT(R.drawable.ic_weather_moon, R.drawable.bg_weather_gradient_night),
}
