/*
 * Maps the device manufacturer to candidate activities for background-start settings and checks
 * whether any of them can be opened on this device. getAutostartComponentForCurrentDevice returns
 * the raw candidates for the manufacturer, while isAutoStartAvailable builds on that result and
 * resolves each entry through PackageManager. Nothing is cached, so each call looks up the
 * manufacturer and queries the package manager again.
 */
package org.belrelix.wtplant.app.data.datasources

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName
import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName.Entry

/**
 * Knows the background-start settings screens of the vendors that hide them; other devices have
 * none.
 */
class AutoStartLocalDataSource(
    private val context: Context
) : IAutoStartLocalDataSource {

    /**
     * Keys must be lowercase because they are matched against Build.MANUFACTURER lowercased. A
     * manufacturer may list several entries, and the any() check walks them in list order and
     * stops at the first one that resolves.
     */
    private val components = mapOf(
        "xiaomi" to listOf(
            Entry("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ),
        "huawei" to listOf(
            Entry(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                "com.huawei.systemmanager.optimize.process.ProtectActivity",
            ),
        ),
        "honor" to listOf(
            Entry("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        ),
        "oppo" to listOf(
            Entry(
                "com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                "com.coloros.safecenter.startupapp.StartupAppListActivity",
            ),
            Entry("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
        ),
        "vivo" to listOf(
            Entry("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            Entry("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        ),
        "letv" to listOf(
            Entry("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
        ),
        "asus" to listOf(
            Entry("com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings"),
        ),
    )

    /**
     * An unlisted manufacturer gives null. A listed one is returned without checking that its
     * activities exist, so callers that need an openable screen should check isAutoStartAvailable
     * first.
     */
    override fun getAutostartComponentForCurrentDevice(): AutoStartComponentName? =
        components[Build.MANUFACTURER.lowercase()]?.let(::AutoStartComponentName)

    /**
     * True only when at least one entry resolves; a null component or an entry list with nothing
     * resolvable gives false.
     */
    override fun isAutoStartAvailable(): Boolean =
        getAutostartComponentForCurrentDevice()?.entries?.any { it.isResolvable() } ?: false

    /**
     * Builds an explicit-component intent for the entry; a null resolveActivity result, under
     * MATCH_DEFAULT_ONLY, counts as not available.
     */
    private fun Entry.isResolvable(): Boolean {
        val intent = Intent().setComponent(ComponentName(packageName, activityClass))
        return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }
}
