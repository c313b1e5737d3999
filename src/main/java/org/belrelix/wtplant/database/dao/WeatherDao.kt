/*
 * Declares weather storage as abstract members: deleting and saving the weather state and the
 * alerts, reading them either once through suspend functions or continuously through Flow streams,
 * fetching one alert by its type, and clearing snoozes on all alerts. saveWeatherState returns a
 * Long while the alert saves return nothing.
 */
package org.belrelix.wtplant.database.dao

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.WeatherAlertDb
import org.belrelix.wtplant.database.model.WeatherAlertTypeDb
import org.belrelix.wtplant.database.model.WeatherStateDb
import org.belrelix.wtplant.database.model.WeatherTypeDb

public abstract class WeatherDao {

    public abstract suspend fun deleteState()

    public abstract suspend fun deleteAlerts()

    public abstract fun getWeatherStateFlow(): Flow<WeatherStateDb?>

    /**
     * Null when no state is stored.
     */
    public abstract suspend fun getWeatherType(): WeatherTypeDb?

    public abstract suspend fun saveWeatherState(state: WeatherStateDb): Long

    public abstract suspend fun saveWeatherAlerts(alerts: List<WeatherAlertDb>)

    public abstract suspend fun saveAlert(alert: WeatherAlertDb)

    public abstract fun activeAlerts(): Flow<List<WeatherAlertDb>>

    public abstract suspend fun allAlerts(): List<WeatherAlertDb>

    public abstract suspend fun unSnoozeAllAlerts()

    public abstract suspend fun getAlert(alertType: WeatherAlertTypeDb): WeatherAlertDb?
}
