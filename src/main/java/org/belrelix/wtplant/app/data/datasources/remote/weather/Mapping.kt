package org.belrelix.wtplant.app.data.datasources.remote.weather

import kotlin.math.roundToInt
import org.belrelix.wtplant.api.response.AlertsResponse
import org.belrelix.wtplant.api.response.WeatherConfigResponse
import org.belrelix.wtplant.api.response.WeatherResponse
import org.belrelix.wtplant.api.response.WeatherStateResponse
import org.belrelix.wtplant.api.response.WeatherTypeResponse
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertRemote
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertsRemote
import org.belrelix.wtplant.app.data.model.weather.WeatherConfig
import org.belrelix.wtplant.app.data.model.weather.WeatherDataRemote
import org.belrelix.wtplant.app.data.model.weather.WeatherState
import org.belrelix.wtplant.app.data.model.weather.WeatherType

// Searches only when the alert is allowed, otherwise yields null
private fun List<WeatherStateResponse>.find(
    isVisible: Boolean,
    predicate: (WeatherStateResponse) -> Boolean,
) = if (isVisible) find(predicate) else null

/**
 * Turns a fraction into a whole percent, with null counting as 0: 0.375 gives 37.5, rounded to 38.
 */
private fun Double?.roundToPercentInt() = ((this ?: 0.0) * 100).roundToInt()

fun WeatherTypeResponse.toDomain(): WeatherType = when (this) {
    WeatherTypeResponse.SUN -> WeatherType.SUN
    WeatherTypeResponse.PARTLY_CLOUD -> WeatherType.PARTLY_CLOUD
    WeatherTypeResponse.CLOUD -> WeatherType.CLOUD
    WeatherTypeResponse.WIND -> WeatherType.WIND
    WeatherTypeResponse.RAIN -> WeatherType.RAIN
    WeatherTypeResponse.HEAVY_RAIN -> WeatherType.HEAVY_RAIN
    WeatherTypeResponse.FOG -> WeatherType.FOG
    WeatherTypeResponse.SNOW -> WeatherType.SNOW
    WeatherTypeResponse.STORM -> WeatherType.STORM
    // An unknown type maps to SUN, so every response value yields a domain type.
    WeatherTypeResponse.UNKNOWN -> WeatherType.SUN
}

fun WeatherResponse.toDomain(): WeatherDataRemote {
    // temperatureMin and temperatureMax span the hourly list, not the current reading; hourly must
    // be non-empty, since minOf and maxOf throw NoSuchElementException on an empty list. If every
    // hour lacks wind speed, windSpeedMax is null; with hourly speeds [null, 3.2] it is 3.2.
    val state = WeatherState(
        timestamp = current.timestamp,
        temperature = current.temperature,
        temperatureMin = hourly.minOf { it.temperature },
        temperatureMax = hourly.maxOf { it.temperature },
        pressure = current.pressure,
        humidity = current.humidity,
        uvi = current.uvi,
        windSpeedCurrent = current.windSpeed,
        // -1.0 marks hours without wind data
        windSpeedMax = hourly.maxOfOrNull { it.windSpeed ?: -1.0 }?.takeIf { it != -1.0 },
        windGust = current.windGust,
        rainInHour = current.rainInHour,
        // An hour without rain (or snow) data counts as none.
        hourlyRain = hourly.map { it.rainInHour ?: 0.0 },
        snowInHour = current.snowInHour,
        hourlySnow = hourly.map { it.snowInHour ?: 0.0 },
        precipitation = current.precipitation.roundToPercentInt(),
        hourlyPrecipitation = hourly.map { it.precipitation.roundToPercentInt() },
        weatherType = current.weatherId.toDomain(),
    )
    val alerts = alerts.toDomain(current.timestamp, hourly)
    return WeatherDataRemote(
        currentState = state,
        alertsData = alerts,
    )
}

fun AlertsResponse.toDomain(
    timestamp: Long,
    hourlyData: List<WeatherStateResponse>
): WeatherAlertsRemote {
    // Always ends up holding six alerts in a fixed order (hot, cold, rain, peak rain, zero
    // degrees, wind), one per flag, whether active or not.
    val list = mutableListOf<WeatherAlertRemote>()

    // Hot
    val max = hourlyData.find(hot) { data -> data.temperature == hourlyData.maxOf { it.temperature } }
    // startTimestamp is 0 when the flag is off or no hour matches; on ties, the first hour with
    // the top temperature wins.
    val hotAlert = WeatherAlertRemote(
        type = WeatherAlertType.HIGH_TEMPERATURE,
        active = hot,
        startTimestamp = max?.timestamp ?: 0,
    )
    list += hotAlert

    // Cold
    val min = hourlyData.find(cold) { data -> data.temperature == hourlyData.minOf { it.temperature } }
    // Mirrors the hot alert, using the first hour with the lowest temperature.
    val coldAlert = WeatherAlertRemote(
        type = WeatherAlertType.LOW_TEMPERATURE,
        active = cold,
        startTimestamp = min?.timestamp ?: 0,
    )
    list += coldAlert

    // Rain
    val rainHour = hourlyData.find(pre) { data ->
        data.precipitation == hourlyData.maxOf { it.precipitation ?: 0.0 }
    }
    // An hour with null precipitation never matches, since null differs from the 0.0-defaulted
    // maximum; if every hour is null, the timestamp stays 0.
    val rainAlert = WeatherAlertRemote(
        type = WeatherAlertType.PRECIPITATION,
        active = pre,
        startTimestamp = rainHour?.timestamp ?: 0,
    )
    list += rainAlert

    // Peak Rain
    val peakRainHour = hourlyData.find(pre15) { data ->
        data.precipitation == hourlyData.maxOf { it.precipitation ?: 0.0 }
    }
    // Finds the same hour as the rain alert; only the gating flag pre15 differs.
    val peakRainAlert = WeatherAlertRemote(
        type = WeatherAlertType.HIGH_PRECIPITATION,
        active = pre15,
        startTimestamp = peakRainHour?.timestamp ?: 0,
    )
    list += peakRainAlert

    // Zero Degrees
    val nightHour = hourlyData.find(zero) { data -> data.temperature.roundToInt() == 0 }
    // roundToInt rounds halves upward, so temperatures from -0.5 up to but not including 0.5
    // match: -0.4 matches, while 0.5 rounds to 1 and does not. The first such hour is used.
    val zeroDegreesAlert = WeatherAlertRemote(
        type = WeatherAlertType.ZERO_DEGREES,
        active = zero,
        startTimestamp = nightHour?.timestamp ?: 0,
    )
    list += zeroDegreesAlert

    // Wind
    val windHour = hourlyData.find(wind) { data ->
        data.windSpeed == hourlyData.maxOf { it.windSpeed ?: 0.0 }
    }
    // Follows the same null rule as rain: an hour with null wind speed never matches the maximum.
    val windAlert = WeatherAlertRemote(
        type = WeatherAlertType.STRONG_WIND,
        active = wind,
        startTimestamp = windHour?.timestamp ?: 0,
    )
    list += windAlert

    return WeatherAlertsRemote(
        timestamp = timestamp,
        alerts = list,
    )
}

/**
 * A null address becomes an empty string; the other fields are copied across as they are.
 */
fun WeatherConfigResponse.toDomain(address: String?) = WeatherConfig(
    latitude = lat,
    longitude = lon,
    address = address ?: "",
    push = push,
    premium = premium,
)
