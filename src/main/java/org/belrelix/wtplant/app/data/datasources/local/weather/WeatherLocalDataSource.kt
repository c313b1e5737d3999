package org.belrelix.wtplant.app.data.datasources.local.weather

import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.model.weather.WeatherAlert
import org.belrelix.wtplant.app.data.model.weather.WeatherAlertType
import org.belrelix.wtplant.app.data.model.weather.WeatherState
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.dao.WeatherDao
import org.belrelix.wtplant.database.model.WeatherAlertDb

class WeatherLocalDataSource(private val database: WTPlantDatabase) : IWeatherLocalDataSource {

    private val weatherDao: WeatherDao = database.weatherDao()

    override suspend fun clearAlerts() {
        weatherDao.deleteAlerts()
    }

    /**
     * Each list the DAO flow emits is converted element by element into domain alerts.
     */
    override fun getActiveAlertsFlow(): Flow<List<WeatherAlert>> =
        weatherDao.activeAlerts().map { it.map(WeatherAlertDb::toDomain) }

    /**
     * Returns null when no alert of that type is stored; the safe call skips the conversion.
     */
    override suspend fun getWeatherAlert(type: WeatherAlertType): WeatherAlert? =
        weatherDao.getAlert(type.toData())?.toDomain()

    override suspend fun getWeatherAlerts(): List<WeatherAlert> =
        weatherDao.allAlerts().map(WeatherAlertDb::toDomain)

    override fun getWeatherStateFlow(): Flow<WeatherState?> =
        weatherDao.getWeatherStateFlow().map { it?.toDomain() }

    // Clears the stored weather state and all alerts in a single transaction.
    override suspend fun resetData() {
        // If either delete throws, the transaction rolls back both deletes.
        database.withTransaction {
            weatherDao.deleteState()
            weatherDao.deleteAlerts()
        }
    }

    override suspend fun unSnoozeAllAlerts() {
        weatherDao.unSnoozeAllAlerts()
    }

    override suspend fun updateCurrentWeather(state: WeatherState) {
        weatherDao.saveWeatherState(state.toData())
    }

    override suspend fun updateWeatherAlert(value: WeatherAlert) {
        weatherDao.saveAlert(value.toData())
    }

    override suspend fun updateWeatherAlerts(alerts: List<WeatherAlert>) {
        weatherDao.saveWeatherAlerts(alerts.map(WeatherAlert::toData))
    }
}
