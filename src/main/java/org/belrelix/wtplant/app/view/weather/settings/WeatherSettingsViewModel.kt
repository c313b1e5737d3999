/*
 * Backs the weather settings screen. It merges the location, push, animation, unlimited-alerts and
 * premium flows into a three-item settings list, and turns the screen's clicks into repository or
 * interactor calls. Notification and location updates share one progress flag, which skips clicks
 * while an update is running and is also exposed to the UI. Turning on rain notifications without
 * premium or unlimited alerts opens the subscription screen and arms a flag, so that a later
 * premium state turns notifications on. A successful enable asks the UI to request push
 * permission, and the UI clears that request through onNotificationsPermissionAsked.
 */
package org.belrelix.wtplant.app.view.weather.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.error.InternetConnectionException
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.repository.isPremium
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class WeatherSettingsViewModel(
    private val weatherRepository: IWeatherRepository,
    private val weatherInteractor: IWeatherInteractor,
    private val premiumStateRepository: IPremiumStateRepository
) : BaseViewModel() {

    /**
     * Set only when the subscription screen is opened from the notification switch. Nothing in
     * this class sets it back to false, so every later true premium emission calls the enable
     * update again.
     */
    private var canListenBillingUpdates: Boolean = false

    private val _updateProgress = MutableStateFlow(false)
    val updateProgress = _updateProgress.asStateFlow()

    /**
     * The notification switch shows on only when pushes are allowed and the user is premium or has
     * unlimited alerts. For example, allowPush true, isPremium false and unlimitedPush false give
     * an off switch. A missing location gives an empty address. Eager sharing with replay 1 starts
     * collecting when the view model is created and hands new collectors the latest list.
     */
    val weatherSettings = combine(
        weatherRepository.getWeatherLocationFlow(),
        weatherRepository.getAllowWeatherPushFlow(),
        weatherRepository.getAnimationEnabledFlow(),
        weatherRepository.isUnlimitedAlertsFlow(),
        premiumStateRepository.isPremiumFlow()
    ) { location, allowPush, animationEnabled, unlimitedPush, isPremium ->
        buildSettings(
            currentLocationAddress = location?.address.orEmpty(),
            animationEnabled = animationEnabled,
            rainNotificationsEnabled = allowPush && (isPremium || unlimitedPush)
        )
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val _localeUpdateEvent = MutableSharedFlow<Unit>()
    val localeUpdatedEvent = _localeUpdateEvent.asSharedFlow()

    private val _askPushNotificationsPermissionState = MutableStateFlow(false)
    val askPushNotificationsPermissionState = _askPushNotificationsPermissionState.asStateFlow()

    init {
        // Turns notifications on once the user becomes premium after being sent to the subscription screen
        viewModelScope.launch(Dispatchers.Default) {
            // Premium emissions seen before any notification click are ignored, because the flag
            // is still false.
            premiumStateRepository.isPremiumFlow()
                .collect { isPremium ->
                    if (canListenBillingUpdates && isPremium) {
                        updatePushNotificationsState(true)
                    }
                }
        }
    }

    private fun buildSettings(
        currentLocationAddress: String,
        animationEnabled: Boolean,
        rainNotificationsEnabled: Boolean
    ): List<WeatherSettingItemUi> {
        return listOf(
            WeatherSettingItemUi.ChooseLocation(currentLocationAddress.toTextUi()),
            WeatherSettingItemUi.AnimationSwitch(animationEnabled),
            WeatherSettingItemUi.NotificationSwitch(rainNotificationsEnabled)
        )
    }

    private fun openSubscriptionScreen() {
        val subscriptionArgs = DynamicSubscriptionFragment.buildArgs(
            DynamicSubscriptionArg.Source.WEATHER_NOTIFICATIONS
        )

        navigateTo(R.id.action_global_dynamicSubscriptionFragment, subscriptionArgs)
    }

    /**
     * Raises the progress flag for the whole call and lowers it after either outcome. A connection
     * failure shows the no-internet alert, and any other error shows the generic error alert. Only
     * a successful enable sets the permission request; a disable leaves it untouched.
     */
    private suspend fun updatePushNotificationsState(allow: Boolean) {
        _updateProgress.value = true
        weatherInteractor.updatePushNotificationsStateAsync(allow).await()
            .onSuccess {
                if (allow) _askPushNotificationsPermissionState.value = true
            }
            .onFailure {
                when (it) {
                    is InternetConnectionException -> showAlert(AlertMessageUi.NoInternetConnection)
                    else -> showErrorAlert(it)
                }
            }
        _updateProgress.value = false
    }

    fun onNotificationsPermissionAsked() {
        // Resetting the state keeps the UI from asking for permission again on the same value.
        _askPushNotificationsPermissionState.value = false
    }

    fun onSwitchAnimationClicked(enabled: Boolean) {
        viewModelScope.launch {
            weatherRepository.updateAnimationEnabled(enabled)
        }
    }

    fun onSwitchNotificationClicked(enabled: Boolean) {
        // Clicks are dropped while an update is in flight. The switch is redrawn from
        // weatherSettings, not from this argument.
        if (_updateProgress.value) return

        viewModelScope.launch {
            // Disables, premium users and users with unlimited alerts go straight to the update.
            // Only a non-premium enable without unlimited alerts is sent to the subscription
            // screen instead.
            if (enabled && !premiumStateRepository.isPremium()) {
                val unlimitedPush = weatherRepository.isUnlimitedAlertsFlow().first()
                if (!unlimitedPush) {
                    canListenBillingUpdates = true
                    openSubscriptionScreen()
                    return@launch
                }
            }
            updatePushNotificationsState(enabled)
        }
    }

    fun onUpdateLocationClicked() {
        // This only shows a warning; the actual refresh is done by updateLocation.
        showAlert(AlertMessageUi.UpdatingLocationWarning)
    }

    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    fun updateLocation() {
        // Shares the progress flag with notification updates. On success it emits a locale update
        // event. On failure, LocationUnavailable asks for device location access, a connection
        // failure shows the no-internet alert, and anything else shows the generic error alert.
        if (_updateProgress.value) return

        viewModelScope.launch {
            _updateProgress.value = true
            weatherInteractor.initializeTrackingAsync().await()
                .onSuccess {
                    _localeUpdateEvent.emit(Unit)
                }
                .onFailure { e ->
                    when (e) {
                        is IWeatherInteractor.LocationUnavailable -> showAlert(AlertMessageUi.SettingsDeviceLocationAccess)
                        is InternetConnectionException -> showAlert(AlertMessageUi.NoInternetConnection)
                        else -> showErrorAlert(e)
                    }
                }
            _updateProgress.value = false
        }
    }

}
