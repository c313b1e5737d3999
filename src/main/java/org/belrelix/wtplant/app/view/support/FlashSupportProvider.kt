/*
 * Reports whether the device has a camera flash by asking the Android package manager about the
 * camera-flash system feature.
 */
package org.belrelix.wtplant.app.view.support

import android.content.Context
import android.content.pm.PackageManager

class FlashSupportProvider(
    private val context: Context
) : IFlashSupportProvider {
    override fun hasFlashLights(): Boolean {
        // The result reflects the declared feature, not a live hardware probe.
        val hasFlashLights = context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_CAMERA_FLASH
        )
        return hasFlashLights
    }
}
