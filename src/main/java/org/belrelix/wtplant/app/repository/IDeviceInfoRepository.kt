/*
 * Exposes device facts such as locale and cellular country codes, day/night mode, light-meter
 * support and the autostart component. The unit system can be read once, observed as a Flow, or
 * updated.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName
import org.belrelix.wtplant.app.data.datasources.model.DayNightMode
import org.belrelix.wtplant.app.data.datasources.model.DeviceInfo
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem

interface IDeviceInfoRepository {
    fun getDeviceInfo(): DeviceInfo
    val localeCountryCode: String
    /**
     * Nullable, unlike the locale code, so callers must handle a missing cellular country.
     */
    val cellularCountryCode: String?
    val dayNightMode: DayNightMode

    suspend fun getCurrentUnitSystem(): UnitSystem
    fun currentUnitSystemFlow(): Flow<UnitSystem>
    suspend fun updateUnitSystem(unit: UnitSystem)

    val hasLightMeter: Boolean
    fun isAutoStartAvailable(): Boolean
    /**
     * Nullable, so callers must handle a device for which no component is returned.
     */
    fun getAutostartComponentForCurrentDevice(): AutoStartComponentName?
}
