/*
 * Permission checks built on ContextCompat, and a way to get resources in the language chosen in
 * the app.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.content.ContextCompat
import org.belrelix.wtplant.app.data.model.SelectedLang
import java.util.Locale

/**
 * The check passes only when the result is exactly PERMISSION_GRANTED.
 */
private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Coarse or fine location, either is enough.
 */
fun Context.haveAnyLocationPermission(): Boolean =
    isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.haveCameraPermission(): Boolean = isGranted(Manifest.permission.CAMERA)

/**
 * Resources in the language chosen in the app; the device language keeps the context's own.
 */
fun Context.getResources(selectedLang: SelectedLang): Resources = when (selectedLang) {
    is SelectedLang.User -> {
        // The configuration is copied, so the context's own configuration is left unchanged.
        val configuration = Configuration(resources.configuration)
        // The language tag is parsed into a Locale by Locale.forLanguageTag.
        configuration.setLocale(Locale.forLanguageTag(selectedLang.lang.tag))
        // The returned resources belong to a new context: only lookups made through them use the
        // chosen locale.
        createConfigurationContext(configuration).resources
    }
    SelectedLang.Device -> resources
}
