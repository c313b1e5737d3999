/*
 * Collects Android permission names as constants, with the coarse and fine location permissions
 * grouped into one array for a combined request.
 */
package org.belrelix.wtplant.app.view.util

import android.Manifest

object AppPermissions {

    /**
     * Using the consts above their declarations works because const values are compile-time
     * constants.
     */
    val LOCATION: Array<String> = arrayOf(
        LOCATION_COARSE,
        LOCATION_ACCESS_FINE
    )

    const val CAMERA = Manifest.permission.CAMERA
    const val LOCATION_ACCESS_FINE = Manifest.permission.ACCESS_FINE_LOCATION
    const val LOCATION_COARSE = Manifest.permission.ACCESS_COARSE_LOCATION
    const val MEDIA_LOCATION = Manifest.permission.ACCESS_MEDIA_LOCATION
    const val NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS
}
