/*
 * Wraps the remote manager's weather calls in Kotlin Results. It reads and writes the user's
 * weather config and fetches the current weather. Each response passes through asResult and then a
 * domain mapping.
 */
package org.belrelix.wtplant.app.data.datasources.remote.weather

import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.api.request.WeatherConfigRequest
import org.belrelix.wtplant.app.data.datasources.local.prefs.IWeatherPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.weather.WeatherConfig
import org.belrelix.wtplant.app.data.model.weather.WeatherDataRemote

/**
 * The server keeps the weather config (place, push, premium end) per user; the address is not
 * sent, so the config read back carries the address saved on this device.
 */
class WeatherRemoteDataSource(
    private val remoteManager: IRemoteManager,
    private val weatherPrefsDataSource: IWeatherPrefsDataSource,
) : IWeatherRemoteDataSource {

    override suspend fun getConfig(): Result<WeatherConfig> {
        // Null when this device has no saved location. It is read before the request but used only
        // if the request succeeds.
        val address = weatherPrefsDataSource.getLocation()?.address
        return remoteManager.getWeatherConfig().asResult().map { it.toDomain(address) }
    }

    override suspend fun getCurrentWeather(): Result<WeatherDataRemote> =
        remoteManager.getCurrentWeather().asResult().mapCatching { it.toDomain() }

    /**
     * premiumEndDateSec is in seconds and is passed unchanged as premiumEndDateSeconds.
     */
    override suspend fun updateConfig(
        lat: Double,
        lon: Double,
        enabledPush: Boolean,
        premiumEndDateSec: Long,
    ): Result<Unit> = remoteManager.setWeatherConfig(
        WeatherConfigRequest(
            latitude = lat,
            longitude = lon,
            enabledPushNotifications = enabledPush,
            premiumEndDateSeconds = premiumEndDateSec,
        )
    ).asResult()
}
