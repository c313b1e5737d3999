/*
 * Drives the home tab screen by binding three view models to one layout. HomeViewModel supplies
 * the user header, the tool buttons and the notification badge, WeatherWidgetViewModel supplies
 * the weather card, and SubscriptionBannerWidgetViewModel supplies the promo banner. setupData
 * collects each of their flows while the view is at least STARTED and sends every emission to a
 * bind function that writes into the shared binding. setupActions sends taps back to the matching
 * view model. Animation listeners and onPause keep the badge and weather animations in step with
 * that state.
 */
package org.belrelix.wtplant.app.view.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.home.model.AlertActiveStateUi
import org.belrelix.wtplant.app.view.home.model.HomeAlertStateUi
import org.belrelix.wtplant.app.view.home.model.HomeUserUi
import org.belrelix.wtplant.app.view.home.model.HomeWeatherStateUi
import org.belrelix.wtplant.app.view.home.model.HomeWidgetStateUi
import org.belrelix.wtplant.app.view.home.weather.WeatherAvailabilityFragmentBehaviour
import org.belrelix.wtplant.app.view.home.weather.WeatherWidgetViewModel
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetStateUi
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetViewModel
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentHomeBinding

/**
 * The WeatherAvailabilityFragmentBehaviour side needs a weather view model and a permission
 * launcher from this class, and handles permission results, weather events and alert results for
 * it.
 */
class HomeFragment : BaseMainTabFragment<HomeViewModel>(R.layout.fragment_home), WeatherAvailabilityFragmentBehaviour {

    override val viewModel: HomeViewModel by viewModel()
    override val weatherViewModel: WeatherWidgetViewModel by viewModel()
    /**
     * Koin passes DynamicSubscriptionArg.Source.MAIN to the banner view model's constructor, so
     * the banner knows it sits on the main screen.
     */
    private val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel by viewModel {
        parametersOf(DynamicSubscriptionArg.Source.MAIN)
    }
    override val binding by viewBinding(FragmentHomeBinding::bind)

    override fun setupView() {
        super.setupView()
        setupActions()
        setupAnimation()
    }

    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * fragment is being constructed; Android rejects registerForActivityResult once the fragment
     * has reached STARTED. Each permissions map it returns goes to
     * onWeatherLocationPermissionsResult.
     */
    override val weatherLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onWeatherLocationPermissionsResult(permissions)
        }

    override fun setupData() {
        super.setupData()
        // repeatOnLifecycle(STARTED) starts these collectors whenever the view reaches STARTED and
        // cancels them on STOPPED, so no collector writes to the views while the view is stopped.
        // Each flow gets its own child launch because collect suspends forever, and a second
        // collect in the same coroutine would never run.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectNavigationCommands(subscriptionBannerViewModel) }
                launch {
                    weatherViewModel.widgetState.collect(::updateWidgetState)
                }
                launch {
                    weatherViewModel.initializeWeatherProgress.collect { isVisible ->
                        binding.progressView.isVisible = isVisible
                    }
                }
                launch {
                    weatherViewModel.events.collect {
                        // The lambda handed to handleWeatherEvent opens the weather screen through
                        // HomeViewModel, not through the weather view model.
                        handleWeatherEvent(it) { viewModel.openWeather() }
                    }
                }
                launch {
                    subscriptionBannerViewModel.state.collect(::bindSubscriptionBannerState)
                }
                launch {
                    // filterNotNull skips null values, so the header is left untouched until a
                    // user model exists.
                    viewModel.userUi.filterNotNull().collect(::updateAccount)
                }
                launch {
                    viewModel.toolsState.collect { state ->
                        binding.btnLightMeter.isVisible = state.hasLightMeter
                        binding.btnMoonCalendar.isVisible = state.hasMoonCalendar
                    }
                }
                launch {
                    // When there are new notifications, the badge either plays its animation or
                    // jumps straight to its last frame (progress 1f). The jump shows the finished
                    // badge without replaying it when the same state comes again. isInvisible
                    // keeps the badge's layout space when it is hidden.
                    viewModel.newNotificationsState.collect { state ->
                        if (state.hasNewNotifications) {
                            binding.ivAvatarNotification.isInvisible = false
                            if (state.playAnimation) {
                                binding.ivAvatarNotification.playAnimation()
                            } else {
                                binding.ivAvatarNotification.progress = 1f
                            }
                        } else {
                            binding.ivAvatarNotification.isInvisible = true
                        }
                    }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // When the weather location alert returns its result, this callback opens the app settings
        // through HomeViewModel.
        setupWeatherLocationAlertsResultListeners {
            viewModel.openAppSettings()
        }
    }

    private fun setupActions() {
        with(binding) {
            containerUser.setOnClickListener { viewModel?.onAccountClicked() }
            actionTopSearch.setOnClickListener { viewModel?.onSearchClicked() }
            subscriptionCard.setOnClickListener { subscriptionBannerViewModel.onBannerClicked() }
            containerWeather.root.setOnClickListener { weatherViewModel.onWeatherWidgetClicked() }
            actionTopLeft.setOnClickListener { viewModel.onInsectsClicked() }
            actionTopRight.setOnClickListener { viewModel.onIdentifyClicked() }
            actionBottomLeft.setOnClickListener { viewModel.onMushroomsClicked() }
            actionBottomRight.setOnClickListener { viewModel.onStonesClicked() }
            btnMoonCalendar.setOnClickListener { viewModel.onToolMoonCalendarClicked() }
            btnLightMeter.setOnClickListener { viewModel.onToolLightMeterClicked() }
            btnFilter.setOnClickListener { viewModel.onToolFilterClicked() }
        }
    }

    private fun setupAnimation() {
        // Each time the badge animation finishes, the listener reports it to HomeViewModel through
        // onNotificationsAnimationEnds.
        binding.ivAvatarNotification.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@HomeFragment.viewModel.onNotificationsAnimationEnds()
            }
        })
    }

    /**
     * Both animations are paused as soon as the fragment leaves the foreground, which happens
     * before the flow collectors stop at STOPPED.
     */
    override fun onPause() {
        super.onPause()
        binding.containerWeather.ivAnimation.pauseAnimation()
        binding.ivAvatarNotification.pauseAnimation()
    }

    /**
     * The Showing branch plays the mail animation or snaps it to its end, then calls onBannerShown
     * on the view model. The Shown branch only snaps the animation to its end and does not report
     * anything. Hidden removes the card from the layout.
     */
    private fun bindSubscriptionBannerState(state: SubscriptionBannerWidgetStateUi) {
        with(binding) {
            when (state) {
                is SubscriptionBannerWidgetStateUi.Showing -> {
                    subscriptionCard.isVisible = true
                    if (state.runMailAnimation) {
                        subscriptionCard.playMailAnimation()
                    } else {
                        subscriptionCard.setMailAnimationToEnd()
                    }
                    subscriptionBannerViewModel.onBannerShown()
                }

                SubscriptionBannerWidgetStateUi.Shown -> {
                    subscriptionCard.isVisible = true
                    subscriptionCard.setMailAnimationToEnd()
                }

                SubscriptionBannerWidgetStateUi.Hidden -> {
                    subscriptionCard.isVisible = false
                }
            }
        }
    }

    /**
     * The avatar loads with a cross-fade and a circle crop, using the default avatar drawable as a
     * placeholder. loadOrMakeGone takes the avatar from the user model. The welcome text is set
     * from the user's welcome template.
     */
    private fun updateAccount(userUi: HomeUserUi) = with(binding) {
        avatar.loadOrMakeGone(userUi.avatar) {
            withCrossFadeTransition()
                .circleCrop()
                .placeholder(R.drawable.ic_user_avatar)
        }
        welcomeTitle.setText(userUi.welcomeTemplate)
    }

    private fun updateWeatherState(state: HomeWeatherStateUi): Unit = with(binding.containerWeather) {
        tvTemperature.setText(state.temperature)
        tvTemperatureRange.setText(state.temperatureRange)
        root.setBackgroundResource(state.weatherType.backgroundRes)
        ivWeather.setImageResource(state.weatherType.imageRes)

        // The animation update runs in a coroutine in the view lifecycle scope, so it is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ivAnimation.updateWeatherAnimation(
                state.animationEnabled,
                state.weatherType.animRes
            )
        }
    }

    private fun updateAlertsState(state: HomeAlertStateUi) = with(binding.containerWeather) {
        // When the weather has changed, the alert container is shown. The description is hidden
        // with isInvisible, so it keeps its space, and its icon is removed. Otherwise the
        // description shows the active state's text, and the icon appears only when that state is
        // AlertActiveStateUi.Disabled.
        if (state.hasWeatherChangedAlert) {
            weatherChangedAlertContainer.isVisible = true
            tvAlertDescription.isInvisible = true
            ivAlertDescription.isVisible = false
        } else {
            weatherChangedAlertContainer.isVisible = false
            tvAlertDescription.isVisible = true
            tvAlertDescription.setText(state.activeState.description)
            ivAlertDescription.isVisible = state.activeState is AlertActiveStateUi.Disabled
        }
    }

    /**
     * In the NoPermissions branch the location and alert text views show the prompt's title and
     * description, and the temperature block, alert container and icon are hidden. Available shows
     * the temperature block and fills it through updateWeatherState and updateAlertsState.
     */
    private fun updateWidgetState(state: HomeWidgetStateUi) = with(binding.containerWeather) {
        when (state) {
            is HomeWidgetStateUi.NoPermissions -> {
                root.isVisible = true
                contentTemperature.isVisible = false
                weatherChangedAlertContainer.isVisible = false
                tvLocation.setText(state.title)
                tvAlertDescription.setText(state.description)
                ivAlertDescription.isVisible = false
            }
            is HomeWidgetStateUi.Available -> {
                root.isVisible = true
                contentTemperature.isVisible = true
                tvLocation.setText(state.location)
                updateWeatherState(state.weatherState)
                updateAlertsState(state.alertsState)
            }
            is HomeWidgetStateUi.Disabled -> {
                // Disabled uses isInvisible, not isVisible = false, so the card keeps its layout
                // space and the surrounding views do not shift.
                root.isInvisible = true
            }
        }
    }
}
