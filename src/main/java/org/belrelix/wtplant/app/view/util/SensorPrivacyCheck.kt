package org.belrelix.wtplant.app.view.util

import android.app.admin.DevicePolicyManager
import android.content.Context

object SensorPrivacyCheck {

    /**
     * True when the device policy has the camera turned off, so no camera can be opened.
     */
    fun isCameraBlocked(context: Context): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
        return devicePolicyManager?.getCameraDisabled(null) == true
    }
}
