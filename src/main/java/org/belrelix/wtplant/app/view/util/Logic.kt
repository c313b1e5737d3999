/*
 * Groups stateless helpers in a companion object whose members carry @JvmStatic, so Java code
 * calls them as static methods on Logic, and the private constructor keeps instances from being
 * made. Each helper reads only its arguments, Android system services or fixed build values. Their
 * jobs are formatting share text, checking connectivity, showing the soft keyboard, turning a
 * permission result into an analytics event and building a startup banner for logs.
 */
package org.belrelix.wtplant.app.view.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager

import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent

/**
 * This class is intended for storing any general logic pieces.
 */
class Logic private constructor() {
    companion object {

        /**
         * @param template format string taking the name and the package name.
         */
        @JvmStatic
        fun sharingText(template: String, name: String, packageName: String): String {
            // Arguments fill the template in order, so its first specifier gets the name and its
            // second the package name; a template with more specifiers than arguments makes
            // String.format throw.
            return String.format(template, name, packageName)
        }

        @JvmStatic
        private fun isInternetAvailableOld(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when no network is active, and comparing the safe call
            // with true turns that null into false; a network that is still connecting counts as
            // available.
            return (networkInfo?.isConnectedOrConnecting == true)
        }

        @JvmStatic
        fun isInternetAvailable(context: Context) = isInternetAvailableOld(context)

        @JvmStatic
        fun showKeyboard(view: View, context: Context) {
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(view, 1)
        }

        @JvmStatic
        fun buildPermissionEvent(permission: String, grantResult: Int): AnalyticsEvent? = when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                AnalyticsEvent.EVENT_PERMISSIONS.apply {
                    params = mapOf("gallery" to if (grantResult == PackageManager.PERMISSION_GRANTED) "enable" else "disable")
                }
            }
            Manifest.permission.CAMERA -> {
                AnalyticsEvent.EVENT_PERMISSIONS.apply {
                    params = mapOf("camera" to if (grantResult == PackageManager.PERMISSION_GRANTED) "enable" else "disable")
                }
            }
            else -> null
        }

        @JvmStatic
        fun getBuildInfo() = buildString {
            // Apart from the database-file flag and the Build fields, which are read on each call,
            // every value in the banner is a fixed literal.
            appendLine("->\n============================== Application is started ==============================")
            appendLine("|| " + "Application id: " + "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature")
            appendLine("|| " + "Root url: " + "https://api.plantapp.example/")
            appendLine("|| " + "Version name: " + "2.3.7")
            appendLine("|| " + "Version code: " + 151)
            appendLine("|| " + "Database version: " + 19)
            appendLine("|| " + "Database exist: " + Files.hasDatabaseFile())
            appendLine("|| " + "Build type: " + "Release")
            appendLine("|| " + "Flavor: " + "prod")
            appendLine("|| " + "Model: " + Build.MODEL)
            appendLine("|| " + "Device: " + Build.DEVICE)
            appendLine("|| " + "Board: " + Build.BOARD)
            appendLine("|| " + "Display: " + Build.DISPLAY)
            appendLine("|| " + "Fingerprint: " + Build.FINGERPRINT)
            appendLine("|| " + "id: " + Build.ID)
            appendLine("|| " + "Product: " + Build.PRODUCT)
            appendLine("|| " + "Tags: " + Build.TAGS)
            appendLine("============================== ====================== ==============================")
        }
    }
}
