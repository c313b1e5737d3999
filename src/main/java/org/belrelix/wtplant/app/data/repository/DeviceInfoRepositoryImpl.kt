/*
 * Combines three local data sources behind IDeviceInfoRepository and keeps no state of its own, so
 * every call reads through to a source. Device facts and locale codes come straight from the
 * device-info source. The unit system comes from saved preferences and falls back to the device's
 * own unit system. Auto-start queries go to the auto-start source.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.IAutoStartLocalDataSource
import org.belrelix.wtplant.app.data.datasources.IDeviceInfoLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IUnitSystemPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName
import org.belrelix.wtplant.app.data.datasources.model.DayNightMode
import org.belrelix.wtplant.app.data.datasources.model.DeviceInfo
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository

internal class DeviceInfoRepositoryImpl(
    private val deviceInfoLocalDataSource: IDeviceInfoLocalDataSource,
    private val unitSystemPrefsDataSource: IUnitSystemPrefsDataSource,
    private val autoStartLocalDataSource: IAutoStartLocalDataSource,
) : IDeviceInfoRepository {

    override fun getDeviceInfo(): DeviceInfo = deviceInfoLocalDataSource.getDeviceInfo()

    /**
     * Delegating to a property reference calls the source's getter on every read, so these four
     * properties reflect the source's current value rather than a copy taken at construction.
     */
    override val localeCountryCode: String by deviceInfoLocalDataSource::localeCountryCode

    override val cellularCountryCode: String? by deviceInfoLocalDataSource::cellularCountryCode

    override val dayNightMode: DayNightMode by deviceInfoLocalDataSource::dayNightMode

    override val hasLightMeter: Boolean by deviceInfoLocalDataSource::hasLightMeter

    override suspend fun updateUnitSystem(unit: UnitSystem) {
        unitSystemPrefsDataSource.saveUnitSystem(unit)
    }

    /**
     * A null emission means no unit system has been saved, and it is replaced by the device's unit
     * system. Collectors therefore get a non-null value, and each null emission triggers a fresh
     * device lookup.
     */
    override fun currentUnitSystemFlow(): Flow<UnitSystem> = unitSystemPrefsDataSource.currentUnitSystemFlow()
        .map { it ?: deviceInfoLocalDataSource.getDeviceUnitSystem() }

    override suspend fun getCurrentUnitSystem(): UnitSystem {
        // Applies the same saved-then-device fallback as the flow, but as a single read.
        return unitSystemPrefsDataSource.getCurrentUnitSystem() ?: deviceInfoLocalDataSource.getDeviceUnitSystem()
    }

    override fun isAutoStartAvailable(): Boolean {
        return autoStartLocalDataSource.isAutoStartAvailable()
    }

    override fun getAutostartComponentForCurrentDevice(): AutoStartComponentName? {
        return autoStartLocalDataSource.getAutostartComponentForCurrentDevice()
    }
}
