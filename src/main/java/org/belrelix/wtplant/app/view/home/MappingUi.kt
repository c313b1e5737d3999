/*
 * Converts home-screen domain data into UI models: the active user with a time-based greeting,
 * weather availability with its alerts, and favourite plants. The weather entry point hands off to
 * private mappers for state, weather type and alerts. Missing inputs are replaced with fallbacks
 * instead of being rejected: no weather gives placeholder temperatures and SUN, no alerts reads as
 * disabled, and a null avatar gives the supplied default.
 */
package org.belrelix.wtplant.app.view.home

import android.content.ContentResolver
import android.net.Uri
import java.time.LocalTime
import kotlin.collections.listOf
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.weather.WeatherAlerts
import org.belrelix.wtplant.app.data.model.weather.WeatherAvailability
import org.belrelix.wtplant.app.data.model.weather.WeatherState
import org.belrelix.wtplant.app.data.model.weather.WeatherType
import org.belrelix.wtplant.app.view.home.model.AlertActiveStateUi
import org.belrelix.wtplant.app.view.home.model.FavoriteUi
import org.belrelix.wtplant.app.view.home.model.HomeAlertStateUi
import org.belrelix.wtplant.app.view.home.model.HomeUserUi
import org.belrelix.wtplant.app.view.home.model.HomeWeatherStateUi
import org.belrelix.wtplant.app.view.home.model.HomeWeatherTypeUi
import org.belrelix.wtplant.app.view.home.model.HomeWidgetStateUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl
import org.belrelix.wtplant.app.view.util.prepareTemperatureByUnitSystem
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toImageLocalUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Placeholder shown for each temperature field when there is no weather state.
 */
private const val DEFAULT_TEMPERATURE = "--"

/**
 * A null receiver returns default, and a failed parse counts as no Uri. A file scheme, or a last
 * path segment ending in ".jpg" (case-sensitive), gives a local image: "/files/avatar.jpg" is
 * local. Anything else, such as "avatars/42" or an unparseable string, is treated as a CDN path
 * and turned into a remote URL.
 */
fun String?.toAvatarImageUi(default: ImageUi) = this?.let {
    val uri = runCatching { Uri.parse(this) }.getOrDefault(null)
    when {
        uri?.scheme == ContentResolver.SCHEME_FILE -> toImageLocalUi()
        uri?.lastPathSegment?.endsWith(".jpg") ?: false -> toImageLocalUi()
        else -> ImageUi.ImageRemote(fullCdnUrl())
    }
} ?: default

/**
 * Only Available carries a location, state and unit flag, so alerts are mapped just there.
 * Unavailable is shown as missing permissions.
 */
fun WeatherAvailability.toHomeModelUi(alerts: WeatherAlerts?, animationEnabled: Boolean) = when(this) {
    is WeatherAvailability.Available -> HomeWidgetStateUi.Available(
        location = location.toTextUi(),
        weatherState = state.toHomeModelUi(animationEnabled, isMetric),
        alertsState = alerts.toHomeModelUi()
    )
    is WeatherAvailability.Unavailable -> HomeWidgetStateUi.NoPermissions
    is WeatherAvailability.Disabled -> HomeWidgetStateUi.Disabled
}

/**
 * The checks use strict isAfter, so each boundary belongs to the earlier period. 18:00 exactly
 * gives afternoon, 12:00 gives morning, and 06:00 or earlier (e.g. 03:00) falls back to evening.
 */
fun ActiveUser.toModelUi(now: LocalTime): HomeUserUi {
    val greetingResId = when(now.isAfter(LocalTime.of(18, 0))) {
        true -> R.string.home_account_welcome_evening
        false -> when(now.isAfter(LocalTime.of(12, 0))) {
            true -> R.string.home_account_welcome_afternoon
            false -> when(now.isAfter(LocalTime.of(6, 0))) {
                true -> R.string.home_account_welcome_morning
                false -> R.string.home_account_welcome_evening
            }
        }
    }
    // Both branches pass the same name TextUi into the greeting template. Only Real users can
    // supply their own avatar, with the bundled icon as fallback.
    return when(this) {
        is ActiveUser.Anonymous -> {
            val nameUi = R.string.home_account_welcome_not_logged.toTextUi()
            HomeUserUi(
                name = nameUi,
                welcomeTemplate = greetingResId.toFormattedTextUi(nameUi),
                avatar = R.drawable.ic_user_avatar.toImageUi()
            )
        }
        is ActiveUser.Real -> {
            val nameUi = name.toTextUi()
            HomeUserUi(
                name = nameUi,
                welcomeTemplate = greetingResId.toFormattedTextUi(nameUi),
                avatar = avatar.toAvatarImageUi(R.drawable.ic_user_avatar.toImageUi())
            )
        }
    }
}

/**
 * A null alerts object and a disabled one map the same way. The weather-changed flag needs alerts
 * to be both enabled and non-empty.
 */
private fun WeatherAlerts?.toHomeModelUi(): HomeAlertStateUi {
    return if (this == null) {
        HomeAlertStateUi(
            activeState = AlertActiveStateUi.Disabled,
            hasWeatherChangedAlert = false
        )
    } else {
        HomeAlertStateUi(
            activeState = if (enabled) AlertActiveStateUi.Enabled else AlertActiveStateUi.Disabled,
            hasWeatherChangedAlert = enabled && alerts.isNotEmpty()
        )
    }
}

/**
 * Each temperature is formatted for the unit system separately, or falls back to "--" when the
 * state is null. The range template gets min first, then max. A missing state or weather type
 * shows as SUN.
 */
private fun WeatherState?.toHomeModelUi(animationEnabled: Boolean, isMetric: Boolean): HomeWeatherStateUi {
    val temperatureCurrent = this?.let { it.temperature.prepareTemperatureByUnitSystem(isMetric) }
        ?: DEFAULT_TEMPERATURE
    val temperatureMin = this?.let { it.temperatureMin.prepareTemperatureByUnitSystem(isMetric) }
        ?: DEFAULT_TEMPERATURE
    val temperatureMax = this?.let { it.temperatureMax.prepareTemperatureByUnitSystem(isMetric) }
        ?: DEFAULT_TEMPERATURE
    return HomeWeatherStateUi(
        temperature = temperatureCurrent.toTextUi(),
        temperatureRange = R.string.weather_temperature_range_template.toFormattedTextUi(
            listOf(temperatureMin, temperatureMax)
        ),
        weatherType = this?.weatherType?.toHomeModelUi() ?: HomeWeatherTypeUi.SUN,
        animationEnabled = animationEnabled,
    )
}

/**
 * As an exhaustive when expression, this must gain a branch for every new WeatherType value.
 */
private fun WeatherType.toHomeModelUi() = when(this) {
    WeatherType.SUN -> HomeWeatherTypeUi.SUN
    WeatherType.PARTLY_CLOUD -> HomeWeatherTypeUi.PARTLY_CLOUD
    WeatherType.CLOUD -> HomeWeatherTypeUi.CLOUD
    WeatherType.WIND -> HomeWeatherTypeUi.WIND
    WeatherType.RAIN -> HomeWeatherTypeUi.RAIN
    WeatherType.HEAVY_RAIN -> HomeWeatherTypeUi.HEAVY_RAIN
    WeatherType.FOG -> HomeWeatherTypeUi.FOG
    WeatherType.SNOW -> HomeWeatherTypeUi.SNOW
    WeatherType.STORM -> HomeWeatherTypeUi.STORM
    WeatherType.NIGHT -> HomeWeatherTypeUi.NIGHT
}

/**
 * The plant's own photo (local, then uploaded) comes before the object's image.
 */
fun MyPlantWithImageAndFolder.toModelUi() = FavoriteUi(
    favoriteId = id,
    ref = ref,
    localId = favoriteLocalId,
    name = plantName.toTextUi(),
    image = localImagePath?.toImageLocalUi() ?: (userImageId ?: objectImageId).toImageUi()
)
