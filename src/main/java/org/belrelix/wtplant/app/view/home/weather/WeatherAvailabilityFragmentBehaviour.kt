/*
 * Lets a fragment handle weather access and location permissions by routing each weather event
 * through handleWeatherEvent to start tracking, request permission or show an alert. Permission
 * requests use the implementer's launcher, and a rationale dialog is shown first whenever one is
 * due. The launcher's result must be passed to onWeatherLocationPermissionsResult, which updates
 * the view model. setupWeatherLocationAlertsResultListeners must run first, or the OK buttons on
 * the rationale and settings dialogs do nothing.
 */
package org.belrelix.wtplant.app.view.home.weather

import androidx.activity.result.ActivityResultLauncher

import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.AppPermissions
import org.belrelix.wtplant.app.view.util.extensions.haveAnyLocationPermission
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.shouldShowRequestAnyLocalePermissionRationale

interface WeatherAvailabilityFragmentBehaviour {

    val weatherViewModel: WeatherAvailabilityViewModel

    /**
     * The implementer registers this launcher and must forward its result map to
     * onWeatherLocationPermissionsResult.
     */
    val weatherLocationPermissionLauncher: ActivityResultLauncher<Array<String>>

    fun BaseFragment<*>.askForLocationPermissions() {
        // When a rationale is due, the request is launched only after the user confirms the
        // dialog, through the RationalLocationAccess listener.
        if (shouldShowRequestAnyLocalePermissionRationale()) {
            showAlertDialog(AlertMessageUi.RationalLocationAccess.Weather)
        } else {
            weatherLocationPermissionLauncher.launch(AppPermissions.LOCATION)
        }
    }

    fun BaseFragment<*>.askForWeatherLocationPermissions() {
        if (shouldShowRequestAnyLocalePermissionRationale()) {
            showAlertDialog(AlertMessageUi.RationalLocationAccess.Weather)
        } else {
            weatherLocationPermissionLauncher.launch(AppPermissions.LOCATION)
        }
    }

    fun BaseFragment<*>.handleWeatherEvent(
        event: WeatherAvailabilityEventUi, openWeather: () -> Unit
    ) {
        when (event) {
            WeatherAvailabilityEventUi.AskPermissions -> {
                // Holding any location permission already skips the prompt and starts tracking at
                // once.
                if (requireContext().haveAnyLocationPermission()) {
                    weatherViewModel.initializeTracking()
                } else {
                    askForWeatherLocationPermissions()
                }
            }

            WeatherAvailabilityEventUi.OpenWeather -> {
                openWeather.invoke()
            }

            is WeatherAvailabilityEventUi.ShowAlert -> {
                showAlertDialog(event.alertMessageUi)
            }
        }
    }

    fun BaseFragment<*>.onWeatherLocationPermissionsResult(
        permissions: Map<String, Boolean>
    ) {
        // Any single granted location permission counts as granted
        val granted = permissions.any { it.value }
        weatherViewModel.onLocationPermissionResult(granted)
        // A denial with no rationale due is treated as a full refusal, so the user is pointed to
        // app settings.
        if (!granted && !shouldShowRequestAnyLocalePermissionRationale()) {
            weatherViewModel.onLocationPermissionsFullyRefused()
            showAlertDialog(AlertMessageUi.SettingsLocationAccess.Weather)
        }
    }

    fun BaseFragment<*>.setupWeatherLocationAlertsResultListeners(
        openAppSettings: () -> Unit
    ) {
        // Both listeners react only to an OK result from their dialog, so a dismissed dialog
        // neither relaunches the request nor opens settings.
        setFragmentResultOkListener(FragmentResult.Key.RationalLocationAccess) {
            weatherLocationPermissionLauncher.launch(AppPermissions.LOCATION)
        }
        setFragmentResultOkListener(FragmentResult.Key.SettingsLocationAccess) {
            openAppSettings.invoke()
        }
    }
}
