/*
 * Names the camera, location and media permissions and checks through ContextCompat whether the
 * app holds them; the checks only report granted status and request nothing.
 */
package org.belrelix.wtplant.app.view.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

const val PERMISSION_CAMERA = Manifest.permission.CAMERA
const val PERMISSION_LOCATION_ACCESS_FINE = Manifest.permission.ACCESS_FINE_LOCATION
const val PERMISSION_LOCATION_COARSE = Manifest.permission.ACCESS_COARSE_LOCATION
/**
 * This is evaluated once at load: API 29 and above checks READ_EXTERNAL_STORAGE, and older
 * releases check WRITE_EXTERNAL_STORAGE.
 */
val PERMISSION_MEDIA = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    Manifest.permission.READ_EXTERNAL_STORAGE
} else {
    Manifest.permission.WRITE_EXTERNAL_STORAGE
}
/**
 * haveLocationPermission stops at the first granted entry, so fine location is checked first.
 */
val PERMISSIONS_LOCATION = arrayOf(PERMISSION_LOCATION_ACCESS_FINE, PERMISSION_LOCATION_COARSE)

fun Context.haveCameraPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, PERMISSION_CAMERA) == PackageManager.PERMISSION_GRANTED

/**
 * Either of the two location permissions counts.
 */
fun Context.haveLocationPermission(): Boolean = PERMISSIONS_LOCATION.any {
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}

fun Context.haveMediaPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, PERMISSION_MEDIA) == PackageManager.PERMISSION_GRANTED
