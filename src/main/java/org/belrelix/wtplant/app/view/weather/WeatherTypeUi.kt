/*
 * Gives each weather condition its drawable resources: the icon, the background gradient for the
 * detail screen, and an optional raw animation resource. The mapping from WeatherType picks the
 * entry; screens then read its resource ids. Several conditions share the same light or dark
 * gradient.
 */
package org.belrelix.wtplant.app.view.weather

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * animRes is null for SUN, NIGHT and NONE. Callers must check it before loading an animation,
 * while the other two ids are always set.
 */
enum class WeatherTypeUi(val imageRes: Int, val backgroundRes: Int, val animRes: Int?) {
    SUN(R.drawable.ic_weather_sun, R.drawable.bg_weather_gradient_light_large, null),
    PARTLY_CLOUD(R.drawable.ic_weather_sun_cloud, R.drawable.bg_weather_gradient_partly_cloud_large, R.raw.weather_detail_cloud),
    CLOUD(R.drawable.ic_weather_cloud, R.drawable.bg_weather_gradient_light_large, R.raw.weather_detail_cloud),
    WIND(R.drawable.ic_weather_wind, R.drawable.bg_weather_gradient_dark_large, R.raw.weather_detail_cloud),
    RAIN(R.drawable.ic_weather_rain, R.drawable.bg_weather_gradient_light_large, R.raw.weather_detail_rain),
    HEAVY_RAIN(R.drawable.ic_weather_heavyrain, R.drawable.bg_weather_gradient_dark_large, R.raw.weather_detail_heavy_rain),
    FOG(R.drawable.ic_weather_fog, R.drawable.bg_weather_gradient_fog_large, R.raw.weather_detail_fog),
    SNOW(R.drawable.ic_weather_snow, R.drawable.bg_weather_gradient_light_large, R.raw.weather_detail_snow),
    STORM(R.drawable.ic_weather_thunderstorm, R.drawable.bg_weather_gradient_dark_large, R.raw.weather_detail_storm),
    NIGHT(R.drawable.ic_weather_moon, R.drawable.bg_weather_gradient_night_large, null),
    /**
     * An imageRes of 0 is Android's null resource id, so NONE has a background but no icon to
     * draw.
     */
    NONE(0, R.drawable.bg_weather_gradient_light_large, null);

}
