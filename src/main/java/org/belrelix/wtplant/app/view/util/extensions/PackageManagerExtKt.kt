/*
 * Wrappers that work on any API level. On API 33 (Tiramisu) and up, flags go through the typed
 * flag objects. Below that, they go through the deprecated int overloads, with the same flag
 * values.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Throws PackageManager.NameNotFoundException when the package is not installed or not visible.
 */
fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, 0)
    }

/**
 * True only if at least one activity matches with MATCH_DEFAULT_ONLY, meaning one that accepts
 * CATEGORY_DEFAULT for implicit intents.
 */
fun PackageManager.isActivityFound(intent: Intent) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
} else {
    @Suppress("DEPRECATION")
    queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
}.isNotEmpty()
