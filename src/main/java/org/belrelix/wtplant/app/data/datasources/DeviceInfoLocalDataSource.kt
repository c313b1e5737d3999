/*
 * Answers device questions by querying Context, system services, Build and the default Locale at
 * each call; nothing is cached. The unit system follows the locale country, not the SIM or network
 * country.
 */
package org.belrelix.wtplant.app.data.datasources

import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import androidx.core.app.NotificationManagerCompat
import org.belrelix.wtplant.app.data.datasources.model.DayNightMode
import org.belrelix.wtplant.app.data.datasources.model.DeviceInfo
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import java.util.Locale

class DeviceInfoLocalDataSource(
    private val context: Context
) : IDeviceInfoLocalDataSource {

    /**
     * Looked up on every use; null when the system provides no telephony service.
     */
    private val telephonyManager: TelephonyManager?
        get() = context.getSystemService(TelephonyManager::class.java)

    /**
     * Can be empty when the default locale has no country, and getDeviceUnitSystem then falls back
     * to metric.
     */
    override val localeCountryCode: String
        get() = Locale.getDefault().country

    /**
     * The SIM's country, else the network's; null when neither is known.
     */
    override val cellularCountryCode: String?
        get() = telephonyManager?.let { tm ->
            tm.simCountryIso.takeUnless { it.isNullOrEmpty() } ?: tm.networkCountryIso.takeUnless { it.isNullOrEmpty() }
        }?.uppercase()

    /**
     * Masks uiMode down to its night bits; NIGHT_NO and UNDEFINED both map to DAY.
     */
    override val dayNightMode: DayNightMode
        get() = when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> DayNightMode.NIGHT
            else -> DayNightMode.DAY
        }

    /**
     * True when the sensor service exists and has a default ambient light sensor.
     */
    override val hasLightMeter: Boolean
        get() = context.getSystemService(SensorManager::class.java)?.getDefaultSensor(Sensor.TYPE_LIGHT) != null

    override fun getDeviceInfo(): DeviceInfo =
        DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE)

    /**
     * US customary units for the US, Liberia and Myanmar, imperial for the UK, metric elsewhere.
     */
    override fun getDeviceUnitSystem(): UnitSystem = when (localeCountryCode.uppercase()) {
        "US", "LR", "MM" -> UnitSystem.IMPERIAL_US
        "GB" -> UnitSystem.IMPERIAL
        else -> UnitSystem.METRIC
    }

    /**
     * Reflects the app-level notification switch, not the state of individual channels.
     */
    override fun isNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun getDisplayMetrics(): DisplayMetrics = context.resources.displayMetrics

    /**
     * An empty operator name is reported as null, the same as a missing telephony service.
     */
    override fun getNetworkOperatorName(): String? =
        telephonyManager?.networkOperatorName?.takeUnless { it.isEmpty() }
}
