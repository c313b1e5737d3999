/*
 * Gathers device, app, locale and time-zone details into one value; fields without defaults
 * (device ID, carrier, screen and disk figures) must be supplied by the caller, while the rest are
 * read from the platform.
 */
package org.belrelix.wtplant.app.data.model.capi

import android.os.Build
import java.util.Locale
import java.util.TimeZone

/**
 * Default expressions run at each construction that omits them, so later changes to the default
 * locale or time zone affect only new instances.
 */
data class CapiDeviceInfo(
    val deviceId: String,
    val extVersion: String = "a2",
    val appPackageName: String = "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature",
    val appVersionCode: Int = 503,
    val appVersionName: String = "3.15.2",
    val osVersion: String = Build.VERSION.RELEASE,
    val deviceModelName: String = Build.MODEL,
    val locale: String = Locale.getDefault().toString(),
    val timezone: String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT), // Short display name of the default time zone
    val carrier: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val screenDensity: Float,
    val cpuCoreCount: Int = Runtime.getRuntime().availableProcessors(),
    val totalDiskSpaceGb: Int,
    val freeDiskSpaceGb: Int,
    val locationName: String = TimeZone.getDefault().id, // ID of the default time zone
)
