package org.belrelix.wtplant.app.data.datasources.local.weather

import org.belrelix.wtplant.app.data.model.weather.WeatherAlert
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType
import org.belrelix.wtplant.app.data.model.weather.WeatherState
import org.belrelix.wtplant.app.data.model.weather.WeatherType
import org.belrelix.wtplant.database.model.WeatherAlertDb
import org.belrelix.wtplant.database.model.WeatherAlertTypeDb
import org.belrelix.wtplant.database.model.WeatherStateDb
import org.belrelix.wtplant.database.model.WeatherTypeDb

/**
 * Copies every field straight across with no unit or rounding change. Only weatherType needs
 * converting, because the two models use separate enum types.
 */
fun WeatherState.toData(): WeatherStateDb = WeatherStateDb(
    timestamp = timestamp,
    temperature = temperature,
    temperatureMax = temperatureMax,
    temperatureMin = temperatureMin,
    pressure = pressure,
    humidity = humidity,
    uvi = uvi,
    windSpeedCurrent = windSpeedCurrent,
    windSpeedMax = windSpeedMax,
    windGust = windGust,
    rainInHour = rainInHour,
    hourlyRain = hourlyRain,
    snowInHour = snowInHour,
    hourlySnow = hourlySnow,
    precipitation = precipitation,
    hourlyPrecipitation = hourlyPrecipitation,
    weatherType = weatherType.toData()
)

/**
 * Inverse of WeatherState.toData. A field added to both classes must also be added to both
 * mappers: if it is left out here, it silently takes its constructor default if it has one, and
 * fails to compile if it does not.
 */
fun WeatherStateDb.toDomain(): WeatherState = WeatherState(
    timestamp = timestamp,
    temperature = temperature,
    temperatureMax = temperatureMax,
    temperatureMin = temperatureMin,
    pressure = pressure,
    humidity = humidity,
    uvi = uvi,
    windSpeedCurrent = windSpeedCurrent,
    windSpeedMax = windSpeedMax,
    windGust = windGust,
    rainInHour = rainInHour,
    hourlyRain = hourlyRain,
    snowInHour = snowInHour,
    hourlySnow = hourlySnow,
    precipitation = precipitation,
    hourlyPrecipitation = hourlyPrecipitation,
    weatherType = weatherType.toDomain()
)

/**
 * Maps each constant to the one of the same name, and is private because only the state mappers in
 * this file need it.
 */
private fun WeatherType.toData(): WeatherTypeDb = when (this) {
    WeatherType.SUN -> WeatherTypeDb.SUN
    WeatherType.PARTLY_CLOUD -> WeatherTypeDb.PARTLY_CLOUD
    WeatherType.CLOUD -> WeatherTypeDb.CLOUD
    WeatherType.WIND -> WeatherTypeDb.WIND
    WeatherType.RAIN -> WeatherTypeDb.RAIN
    WeatherType.HEAVY_RAIN -> WeatherTypeDb.HEAVY_RAIN
    WeatherType.FOG -> WeatherTypeDb.FOG
    WeatherType.SNOW -> WeatherTypeDb.SNOW
    WeatherType.STORM -> WeatherTypeDb.STORM
    WeatherType.NIGHT -> WeatherTypeDb.NIGHT
}

private fun WeatherTypeDb.toDomain(): WeatherType = when (this) {
    WeatherTypeDb.SUN -> WeatherType.SUN
    WeatherTypeDb.PARTLY_CLOUD -> WeatherType.PARTLY_CLOUD
    WeatherTypeDb.CLOUD -> WeatherType.CLOUD
    WeatherTypeDb.WIND -> WeatherType.WIND
    WeatherTypeDb.RAIN -> WeatherType.RAIN
    WeatherTypeDb.HEAVY_RAIN -> WeatherType.HEAVY_RAIN
    WeatherTypeDb.FOG -> WeatherType.FOG
    WeatherTypeDb.SNOW -> WeatherType.SNOW
    WeatherTypeDb.STORM -> WeatherType.STORM
    WeatherTypeDb.NIGHT -> WeatherType.NIGHT
}

/**
 * The domain field type is stored as alertType, and the other four fields copy unchanged.
 */
fun WeatherAlert.toData(): WeatherAlertDb = WeatherAlertDb(
    alertType = type.toData(),
    isActive = isActive,
    lastUpdatedTimestamp = lastUpdatedTimestamp,
    startTimestamp = startTimestamp,
    isSnoozed = isSnoozed
)

fun WeatherAlertDb.toDomain(): WeatherAlert = WeatherAlert(
    type = alertType.toDomain(),
    isActive = isActive,
    lastUpdatedTimestamp = lastUpdatedTimestamp,
    startTimestamp = startTimestamp,
    isSnoozed = isSnoozed
)

/**
 * This mapper is public, unlike the other enum mappers, so an alert type can be converted on its
 * own without building a whole alert.
 */
fun WeatherAlertType.toData(): WeatherAlertTypeDb = when (this) {
    WeatherAlertType.LOW_TEMPERATURE -> WeatherAlertTypeDb.LOW_TEMPERATURE
    WeatherAlertType.HIGH_TEMPERATURE -> WeatherAlertTypeDb.HIGH_TEMPERATURE
    WeatherAlertType.PRECIPITATION -> WeatherAlertTypeDb.PRECIPITATION
    WeatherAlertType.HIGH_PRECIPITATION -> WeatherAlertTypeDb.HIGH_PRECIPITATION
    WeatherAlertType.ZERO_DEGREES -> WeatherAlertTypeDb.ZERO_DEGREES
    WeatherAlertType.STRONG_WIND -> WeatherAlertTypeDb.STRONG_WIND
}

private fun WeatherAlertTypeDb.toDomain(): WeatherAlertType = when (this) {
    WeatherAlertTypeDb.LOW_TEMPERATURE -> WeatherAlertType.LOW_TEMPERATURE
    WeatherAlertTypeDb.HIGH_TEMPERATURE -> WeatherAlertType.HIGH_TEMPERATURE
    WeatherAlertTypeDb.PRECIPITATION -> WeatherAlertType.PRECIPITATION
    WeatherAlertTypeDb.HIGH_PRECIPITATION -> WeatherAlertType.HIGH_PRECIPITATION
    WeatherAlertTypeDb.ZERO_DEGREES -> WeatherAlertType.ZERO_DEGREES
    WeatherAlertTypeDb.STRONG_WIND -> WeatherAlertType.STRONG_WIND
}
