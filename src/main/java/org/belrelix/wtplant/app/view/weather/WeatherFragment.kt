/*
 * Shows a weather screen with a top widget (location, temperature, range and animation) above a
 * two-column grid that joins an alerts list and an attributes list. While the view is at least
 * STARTED, it collects the view model's weather state to redraw the widget and both lists. A
 * second collected flow can trigger a push-notification permission request. The permission result
 * and the alerts' settings action both route back into the view model, and base-class hooks set up
 * the view, data, transitions and insets.
 */
package org.belrelix.wtplant.app.view.weather

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseNestedScrollFragment
import org.belrelix.wtplant.app.view.notifications.PushNotificationsPermissionBehaviour
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentWeatherBinding

class WeatherFragment :
    BaseNestedScrollFragment<WeatherViewModel>(R.layout.fragment_weather),
    PushNotificationsPermissionBehaviour {
    override val viewModel: WeatherViewModel by viewModel()
    override val binding: FragmentWeatherBinding by viewBinding(FragmentWeatherBinding::bind)
    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires. The result goes first to the shared behaviour, then to
     * the local handler.
     */
    override val pushNotificationsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPushNotificationPermissionLauncherResult(this, granted)
            // The local handler ignores the granted flag and only reports to the view model that
            // the request was made.
            onPushNotificationsPermissionGrantedResult(granted)
        }

    /**
     * Item actions from both adapters are forwarded to view model methods; setupView joins the
     * adapters into one ConcatAdapter.
     */
    private val alertsAdapter by listAdapter {
        AlertsAdapter(viewModel::onCloseAlert, viewModel::onSubscribeAction)
    }
    private val attributesAdapter by listAdapter {
        AttributesAdapter(viewModel::onOpenPlants)
    }

    private fun updateWidget(state: WeatherWidgetStateUi) {
        binding.tvLocation.setText(state.location)

        val weatherState = state.weatherTempState
        // A resource id of 0 means there is no icon, so the image is cleared instead of keeping
        // the icon from an earlier state.
        if (weatherState.weatherType.imageRes != 0) {
            binding.ivState.setImageResource(weatherState.weatherType.imageRes)
        } else {
            binding.ivState.setImageDrawable(null)
        }

        binding.vWeatherBackground.setBackgroundResource(weatherState.weatherType.backgroundRes)
        binding.tvTemperature.setText(weatherState.temperature)
        binding.tvTemperatureRange.setText(weatherState.temperatureRange)

        // Launched in the view lifecycle scope so this work is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.ivAnimation.updateWeatherAnimation(
                weatherState.animationEnabled,
                weatherState.weatherType.animRes
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the weather animation whenever the fragment leaves the foreground.
        binding.ivAnimation.pauseAnimation()
    }

    private fun onPushNotificationsPermissionGrantedResult(granted: Boolean) {
        viewModel.onNotificationPermissionAsked()
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start each time the view reaches STARTED and are cancelled when it
            // drops below it, so no bindings are touched while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.weatherState.collect { state ->
                        binding.progressLottieView.isVisible = state.isUpdating

                        updateWidget(state.widgetState)
                        alertsAdapter.submitList(state.alerts)
                        attributesAdapter.submitList(state.attributes)
                    }
                }

                launch {
                    viewModel.askPushNotificationsPermissionState.collect { askPush ->
                        if (askPush) {
                            askPushNotificationPermission(this@WeatherFragment)
                        }
                        // Runs after every emission, including false ones, so the view model is
                        // told about each ask event whether or not a request was launched.
                        viewModel.onNotificationPermissionAsked()
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // The settings action from the push-notification alerts opens the app settings through the
        // view model.
        setupPushNotificationsAlertsResultListeners(this) { viewModel.openAppSettings() }
    }

    override fun setupSystemBarsOffsets() {
        binding.nestedScrollView.setupBottomPaddingLikeNavigationBarHeight()
    }

    override fun setupView() {
        super.setupView()

        with(binding) {
            // A two-column grid; the lookup below returns 2 for a full-width row and 1 for a
            // half-width cell.
            rvData.layoutManager = GridLayoutManager(rvData.context, 2).apply {
                spanSizeLookup = object : SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val adapter = rvData.adapter
                        // Items of view type 111 take a single column, everything else spans the full row
                        val span = if ((adapter as? ConcatAdapter)?.getItemViewType(position) == AttributesAdapter.VIEW_TYPE_WEATHER_ATTRIBUTE) {
                            WEATHER_DATA_SPAN
                        } else {
                            WEATHER_ATTRIBUTE_SPAN
                        }
                        return span
                    }
                }
            }
            // With view types not isolated, the ConcatAdapter reports each child adapter's own
            // view type. This lets the span lookup compare directly against the attributes
            // adapter's constant.
            rvData.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), alertsAdapter, attributesAdapter)
            titleBarView.setBtnBackClickListener { onBackPressed() }
            titleBarView.mainActionView?.setOnClickListener { viewModel.onOpenSettings() }
            tvRefresh.setOnClickListener {
                viewModel.onRefreshPage()
                // The page scrolls back to the top as soon as the refresh is requested.
                nestedScrollView.smoothScrollTo(0, 0)
            }
        }
    }

    companion object {
        /**
         * Equal to the grid's column count, so an item with this span fills the whole row.
         */
        private const val WEATHER_ATTRIBUTE_SPAN: Int = 2

        private const val WEATHER_DATA_SPAN: Int = 1
    }
}
