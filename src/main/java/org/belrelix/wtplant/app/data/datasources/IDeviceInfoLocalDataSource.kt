/*
 * Device facts for other layers: locale and cellular countries, theme mode, light sensor, unit
 * system, notification state, display metrics and operator name, each read on demand.
 */
package org.belrelix.wtplant.app.data.datasources

import android.util.DisplayMetrics
import org.belrelix.wtplant.app.data.datasources.model.DayNightMode
import org.belrelix.wtplant.app.data.datasources.model.DeviceInfo
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem

interface IDeviceInfoLocalDataSource {
    val localeCountryCode: String
    val cellularCountryCode: String?
    val dayNightMode: DayNightMode
    val hasLightMeter: Boolean

    fun getDeviceInfo(): DeviceInfo
    fun getDeviceUnitSystem(): UnitSystem
    fun isNotificationsEnabled(): Boolean
    fun getDisplayMetrics(): DisplayMetrics
    fun getNetworkOperatorName(): String?
}
