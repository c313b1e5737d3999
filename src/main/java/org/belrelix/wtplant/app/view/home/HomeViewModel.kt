/*
 * Home screen view model that publishes the user, tool availability and the new-notification badge
 * as StateFlows, and turns each click into a navigation call through BaseViewModel's navigateTo.
 * Notification status comes from the interactor, which is collected in init into
 * _newNotificationsState. The date of the last notification seen is mirrored into
 * SavedStateHandle, so a recreated instance knows whether the badge animation should replay. The
 * UI must call onNotificationsAnimationEnds once the animation finishes, or the animation flag
 * stays set.
 */
package org.belrelix.wtplant.app.view.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IMainScreenEventsTracker
import org.belrelix.wtplant.app.data.interactors.INotificationLogInteractor
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectFragment
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectTask
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomFragment
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomTask
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneFragment
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneTask
import org.belrelix.wtplant.app.view.home.model.HomeNotificationsStateUi
import org.belrelix.wtplant.app.view.home.model.HomeToolsStateUi
import org.belrelix.wtplant.app.view.lightmeter.LightMeterArgs
import org.belrelix.wtplant.app.view.lightmeter.LightMeterFragment
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesFragment
import org.belrelix.wtplant.app.view.moon_phases.MoonPhasesSource
import org.belrelix.wtplant.app.view.search.SearchArgs
import org.belrelix.wtplant.app.view.search.SearchFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class HomeViewModel(
    private val savedState: SavedStateHandle,
    private val authRepository: IAuthRepository,
    private val dateRepository: IDateRepository,
    private val trackerMainScreen: IMainScreenEventsTracker,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val notificationLogInteractor: INotificationLogInteractor
) : BaseViewModel() {

    companion object {
        /**
         * Key for the last notification date in savedState; it is read once at construction and
         * rewritten on every status emission.
         */
        private const val KEY_LAST_SHOWN_NEW_NOTIFICATION_DATE = "LAST_SHOWN_NEW_NOTIFICATION_DATE"
    }

    /**
     * Each active-user emission is mapped using the current time at the moment of mapping. Eagerly
     * sharing starts the collection at construction, and the value is null until the first user
     * arrives.
     */
    val userUi = authRepository.activeUser
        .map { it.toModelUi(dateRepository.currentTime) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Built once from the two values read at construction. The mutable flow is not kept anywhere,
     * so this state never emits again during the view model's life.
     */
    val toolsState: StateFlow<HomeToolsStateUi> = MutableStateFlow(
        HomeToolsStateUi(
            deviceInfoRepository.hasLightMeter,
            remoteConfigRepository.getMoonCalendar()
        )
    ).asStateFlow()

    /**
     * Null on first creation, so the first status that carries a non-null date counts as new and
     * plays the animation.
     */
    private var lastShownNewNotificationDate: Calendar? =
        savedState[KEY_LAST_SHOWN_NEW_NOTIFICATION_DATE]

    private val _newNotificationsState: MutableStateFlow<HomeNotificationsStateUi> =
        MutableStateFlow(HomeNotificationsStateUi())
    val newNotificationsState = _newNotificationsState.asStateFlow()

    init {
        viewModelScope.launch {
            // playAnimation is true when the emitted date differs from the last shown one, and it
            // stays true until onNotificationsAnimationEnds clears it. For example, with last
            // shown null and date D, it becomes true. Another emission of D before the animation
            // ends keeps it true. After the end callback, a further emission of D leaves it false.
            notificationLogInteractor.newUserNotificationsStatus
                .collect { hasNewUserNotificationsStatus ->
                    // Animation plays again when a notification newer than the last shown one arrives
                    _newNotificationsState.update { state ->
                        HomeNotificationsStateUi(
                            hasNewNotifications = hasNewUserNotificationsStatus.hasNewNotifications,
                            playAnimation = (lastShownNewNotificationDate != hasNewUserNotificationsStatus.lastAddedNotificationDate) || state.playAnimation
                        )
                    }
                    // Must run after the update so that the comparison above sees the previous
                    // date rather than this one.
                    lastShownNewNotificationDate =
                        hasNewUserNotificationsStatus.lastAddedNotificationDate
                    // Persisted so that a restored instance does not replay the animation for a
                    // date already shown.
                    savedState[KEY_LAST_SHOWN_NEW_NOTIFICATION_DATE] =
                        hasNewUserNotificationsStatus.lastAddedNotificationDate
                }
        }
    }

    /**
     * The account click is tracked before navigating; of the identify and tool actions, only the
     * filter action is tracked as well.
     */
    fun onAccountClicked() {
        trackerMainScreen.trackAccountBtnClicked()
        navigateTo(R.id.action_mainFragment_to_accountFragment)
    }

    /**
     * Each capture action builds a task tagged with the HOME source and passes it as navigation
     * arguments.
     */
    fun onIdentifyClicked() {
        val task = CaptureIdentifyPlantTask(CaptureIdentifyPlantTask.Source.HOME)
        navigateTo(
            R.id.action_mainFragment_to_captureIdentifyPlantFragment,
            CaptureIdentifyPlantFragment.buildArgs(task)
        )
    }

    fun onInsectsClicked() {
        val task = CaptureIdentifyInsectTask(CaptureIdentifyInsectTask.Source.HOME)
        navigateTo(
            R.id.action_mainFragment_to_captureInsectFragment,
            CaptureIdentifyInsectFragment.buildArgs(task)
        )
    }

    fun onMushroomsClicked() {
        val task = CaptureIdentifyMushroomTask(CaptureIdentifyMushroomTask.Source.HOME)
        navigateTo(
            R.id.action_mainFragment_to_captureMushroomFragment,
            CaptureIdentifyMushroomFragment.buildArgs(task)
        )
    }

    /**
     * Clears only the flag. hasNewNotifications keeps its value, and a later emission with the
     * same date does not turn the animation back on.
     */
    fun onNotificationsAnimationEnds() {
        _newNotificationsState.update { it.copy(playAnimation = false) }
    }

    /**
     * The search screen gets SearchArgs with the HOME source instead of a capture task.
     */
    fun onSearchClicked() {
        navigateTo(
            R.id.action_mainFragmentHome_to_searchFragment,
            SearchFragment.buildArgs(SearchArgs(SearchArgs.Source.HOME))
        )
    }

    fun onStonesClicked() {
        val task = CaptureIdentifyStoneTask(CaptureIdentifyStoneTask.Source.HOME)
        navigateTo(
            R.id.action_mainFragment_to_captureStoneFragment,
            CaptureIdentifyStoneFragment.buildArgs(task)
        )
    }

    fun onToolFilterClicked() {
        trackerMainScreen.trackFilterClicked()
        navigateTo(R.id.action_mainFragment_to_searchFiltersFragment)
    }

    /**
     * The light meter is opened with the HOME source.
     */
    fun onToolLightMeterClicked() {
        navigateTo(
            R.id.action_mainFragment_to_lightMeterFragment,
            LightMeterFragment.buildArgs(LightMeterArgs.Source.HOME)
        )
    }

    /**
     * Unlike the other actions, the moon calendar is opened with the TOOLS source.
     */
    fun onToolMoonCalendarClicked() {
        navigateTo(
            R.id.action_mainFragment_to_moonPhasesFragment,
            MoonPhasesFragment.buildArgs(MoonPhasesSource.TOOLS)
        )
    }

    /**
     * Leaves the app for the system's app-details settings page instead of using a navigation
     * action id.
     */
    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    fun openDebugFragment() {
        navigateTo(R.id.action_mainFragment_to_debugFragment)
    }

    fun openWeather() {
        navigateTo(R.id.action_mainFragment_to_weatherFragment)
    }

}
