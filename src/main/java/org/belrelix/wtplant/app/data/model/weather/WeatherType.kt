/*
 * Lists the condition kinds a WeatherState can carry, with NIGHT alongside the sky cases.
 */
package org.belrelix.wtplant.app.data.model.weather

enum class WeatherType {
    SUN, PARTLY_CLOUD, CLOUD, WIND, RAIN, HEAVY_RAIN, FOG, SNOW, STORM, NIGHT
}
