/*
 * Shows the weather settings list and drives the location-update and push-notification permission
 * flows around it. The view model supplies four flows (the settings list, a progress flag, a
 * location-updated event and an ask-notifications flag), which are collected only while the view
 * is at least started. Updating the location first checks for a location permission, then either
 * updates directly, shows a rationale dialog, or asks the system. Dialog confirmations come back
 * as fragment results keyed by `FragmentResult.Key` and continue the flow from there.
 */
package org.belrelix.wtplant.app.view.weather.settings

import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.notifications.PushNotificationsPermissionBehaviour
import org.belrelix.wtplant.app.view.util.AppPermissions
import org.belrelix.wtplant.app.view.util.extensions.haveAnyLocationPermission
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.shouldShowRequestAnyLocalePermissionRationale
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentWeatherSettingsBinding

class WeatherSettingsFragment : BaseFragment<WeatherSettingsViewModel>(R.layout.fragment_weather_settings),
    PushNotificationsPermissionBehaviour {

    override val viewModel: WeatherSettingsViewModel by viewModel()

    override val binding: FragmentWeatherSettingsBinding by viewBinding(FragmentWeatherSettingsBinding::bind)

    private val settingsAdapter by listAdapter { WeatherSettingsAdapter(::onItemClicked) }

    /**
     * Counts the request as granted if at least one permission was granted, so coarse granted with
     * fine denied still triggers an update. If all were denied and the system would no longer show
     * a rationale, further requests cannot succeed, so a dialog pointing to app settings is shown
     * instead.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var isAnyGranted = false
        for (item in permissions.entries) {
            if (item.value) isAnyGranted = true
        }
        if (isAnyGranted) {
            viewModel.updateLocation()
        } else if (!shouldShowRequestAnyLocalePermissionRationale()) {
            showAlertDialog(AlertMessageUi.SettingsLocationAccess.Weather)
        }
    }

    /**
     * The result goes to the shared `PushNotificationsPermissionBehaviour` handler together with
     * this fragment.
     */
    override val pushNotificationsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onPushNotificationPermissionLauncherResult(this, granted)
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            rvSettings.run {
                layoutManager = LinearLayoutManager(context)
                adapter = settingsAdapter
            }
            titleBarView.setBtnBackClickListener { onBackPressed() }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Runs after the updating-location warning is confirmed: it updates immediately when any
        // location permission is already held and otherwise enters the permission flow.
        setFragmentResultOkListener(FragmentResult.Key.UpdatingLocationWarning) {
            if (requireContext().haveAnyLocationPermission()) {
                viewModel.updateLocation()
            } else {
                askForLocationPermissions()
            }
        }

        // Launches the system request directly rather than calling `askForLocationPermissions`,
        // which would see the rationale condition again and reopen the same dialog.
        setFragmentResultOkListener(FragmentResult.Key.RationalLocationAccess) {
            locationPermissionLauncher.launch(AppPermissions.LOCATION)
        }

        setFragmentResultOkListener(FragmentResult.Key.SettingsLocationAccess) {
            viewModel.openAppSettings()
        }

        // Registers listeners for the push-notification alert dialogs; their settings action opens
        // the app settings screen.
        setupPushNotificationsAlertsResultListeners(this) { viewModel.openAppSettings() }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and restarted when it starts again.
            // Each flow gets its own child coroutine because `collect` suspends, so one collector
            // would otherwise block the ones after it.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.weatherSettings.collect {
                        settingsAdapter.submitList(it)
                    }
                }
                launch {
                    viewModel.updateProgress.collect {
                        binding.progressView.isVisible = it
                    }
                }
                launch {
                    viewModel.localeUpdatedEvent.collect {
                        Toast.makeText(
                            requireContext(),
                            R.string.weather_settings_location_updated_message,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                launch {
                    // `onNotificationsPermissionAsked` is reported after every emission, true or
                    // false, while the system request is made only when the value is true.
                    viewModel.askPushNotificationsPermissionState.collect {
                        if (it) askPushNotificationPermission(this@WeatherSettingsFragment)
                        viewModel.onNotificationsPermissionAsked()
                    }
                }
            }
        }
    }

    /**
     * Pads the list's bottom edge by the navigation bar height.
     */
    override fun setupSystemBarsOffsets() {
        with(binding.rvSettings) {
            setupBottomPaddingLikeNavigationBarHeight()
        }
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedZEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) =
        setupMaterialSharedZExitReenterTransitions()

    /**
     * Location clicks leave the next step to the view model, which can lead to the warning result
     * handled above. Switch items pass the inverse of their current state, so clicking an enabled
     * switch sends `enabled = false`.
     */
    private fun onItemClicked(item: WeatherSettingItemUi) {
        when (item) {
            is WeatherSettingItemUi.ChooseLocation -> viewModel.onUpdateLocationClicked()
            // switches send the toggled state
            is WeatherSettingItemUi.AnimationSwitch -> viewModel.onSwitchAnimationClicked(enabled = !item.enabled)
            is WeatherSettingItemUi.NotificationSwitch -> {
                viewModel.onSwitchNotificationClicked(enabled = !item.enabled)
            }
        }
    }

    /**
     * When a rationale should be shown, only the dialog appears. Its confirmation, received under
     * `RationalLocationAccess`, is what launches the actual request.
     */
    fun askForLocationPermissions() {
        if (shouldShowRequestAnyLocalePermissionRationale()) {
            showAlertDialog(AlertMessageUi.RationalLocationAccess.Weather)
            return
        }
        locationPermissionLauncher.launch(AppPermissions.LOCATION)
    }
}
