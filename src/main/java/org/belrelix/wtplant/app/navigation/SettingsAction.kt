/*
 * Pairs each settings target with the Android intent action string that opens it.
 */
package org.belrelix.wtplant.app.navigation

sealed class SettingsAction(val intentAction: String) {
    data object AppDetails : SettingsAction("android.settings.APPLICATION_DETAILS_SETTINGS")
}
