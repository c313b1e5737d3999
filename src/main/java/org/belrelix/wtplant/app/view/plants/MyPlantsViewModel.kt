/*
 * Holds the my plants screen's selected sub-tab and the sub-tab that owns the FAB, and turns the
 * main tab interactor's updates into sub-tab open requests and scroll reset events. onPageSelected
 * writes the page's position into the SavedStateHandle and into both state flows, so the sub-tab
 * comes back after the process is recreated. fabTabUi can lag behind tab until
 * onFabUiAnimationComplete copies tab into it. The add-plant handlers log the source with the
 * tracker first and then navigate from the main fragment.
 */
package org.belrelix.wtplant.app.view.plants

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IMyPlantsTabTracker
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor.MainTabAction
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor.TabAction
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor.TabSubAction
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.navigation.SettingsAction
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IPushNotificationsRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi
import org.belrelix.wtplant.app.view.plants.model.TabBadgeUi
import org.belrelix.wtplant.app.view.search.SearchArgs
import org.belrelix.wtplant.app.view.search.SearchFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The my plants screen: its selected sub-tab (kept in the saved state), the FAB that follows it,
 * the reminders badge, the sub-tab and reset requests of the main tabs, and the add-plant actions.
 */
class MyPlantsViewModel(
    private val stateHandle: SavedStateHandle,
    private val remindersInteractor: IRemindersInteractor,
    private val favoriteRepository: IFavoriteRepository,
    private val reminderRepository: IReminderRepository,
    private val tabAmplitudeActionInteractor: IMainTabActionInteractor,
    private val pushNotificationsRepository: IPushNotificationsRepository,
    private val myPlantsTabTracker: IMyPlantsTabTracker,
) : BaseViewModel() {

    /**
     * Restores the sub-tab from its saved position through fromPosition; with nothing saved, it
     * starts on PLANTS.
     */
    private val _tab = MutableStateFlow(MyPlantsTabUi.fromPosition(stateHandle[KEY_TAB] ?: MyPlantsTabUi.PLANTS.position))
    val tab: StateFlow<MyPlantsTabUi> = _tab.asStateFlow()

    /**
     * Starts at NONE, so no sub-tab owns the FAB until a page is selected. After that it follows
     * _tab, and onFabUiAnimationComplete brings it up to date.
     */
    private val _fabTabUi = MutableStateFlow(MyPlantsTabUi.NONE)
    val fabTabUi: StateFlow<MyPlantsTabUi> = _fabTabUi.asStateFlow()

    /**
     * Maps each sub-action from the interactor to the sub-tab it asks to open, and any other
     * sub-action to NONE. resetOpenTabAction asks the interactor to reset the sub-action.
     */
    val openSubTabActionUpdates: Flow<MyPlantsTabUi> = tabAmplitudeActionInteractor.subActionUpdates.map { action ->
        when (action) {
            TabSubAction.PLANTS_TAB -> MyPlantsTabUi.PLANTS
            TabSubAction.REMINDERS_TAB -> MyPlantsTabUi.REMINDERS
            TabSubAction.SNAP_HISTORY_TAB -> MyPlantsTabUi.SNAP_HISTORY
            else -> MyPlantsTabUi.NONE
        }
    }

    /** The tab shown when the my plants tab of the main screen is tapped again. */
    val resetTabScrollStateEvent: Flow<MyPlantsTabUi> = tabAmplitudeActionInteractor.actionUpdates
        .filter { it is MainTabAction.ResetTab && it.action == TabAction.MY_PLANTS }
        .map { tab.value }

    /**
     * The reminders badge is on whenever today's count is above zero. For example, a count of 2
     * enables it and 0 disables it.
     */
    val tabBadge: Flow<TabBadgeUi> = remindersInteractor.todayRemindersCount().map { count ->
        TabBadgeUi(enabled = count > 0, tab = MyPlantsTabUi.REMINDERS)
    }

    /** Asked once per screen, when there are reminders to tell of and the permission may be asked. */
    val askPushNotificationsPermissionState: Flow<Boolean> = flow {
        // The flow builder runs again on each collection. The && skips the permission check when
        // the total reminder count is 0.
        emit(reminderRepository.allRemindersCount() > 0 && pushNotificationsRepository.canAskPushNotificationsPermission())
    }

    /**
     * Keeps the saved position, the selected tab and the FAB tab in step with the page the pager
     * now shows.
     */
    fun onPageSelected(position: Int) {
        val tabUi = MyPlantsTabUi.fromPosition(position)
        stateHandle[KEY_TAB] = tabUi.position
        _tab.value = tabUi
        _fabTabUi.value = tabUi
    }

    /**
     * Only reports the tap to analytics and changes no state. A position that maps to NONE is not
     * tracked.
     */
    fun onPageItemClicked(position: Int) {
        when (MyPlantsTabUi.fromPosition(position)) {
            MyPlantsTabUi.PLANTS -> myPlantsTabTracker.trackTabSelected(IMyPlantsTabTracker.Tab.PLANTS)
            MyPlantsTabUi.REMINDERS -> myPlantsTabTracker.trackTabSelected(IMyPlantsTabTracker.Tab.REMINDERS)
            MyPlantsTabUi.SNAP_HISTORY -> myPlantsTabTracker.trackTabSelected(IMyPlantsTabTracker.Tab.SNAP_HISTORY)
            MyPlantsTabUi.NONE -> Unit
        }
    }

    /** A page selected while the FAB was changing gets its FAB now. */
    fun onFabUiAnimationComplete() {
        // Reads tab.value at the end of the animation, so if several pages were selected
        // meanwhile, the FAB lands on the latest one.
        _fabTabUi.value = tab.value
    }

    fun resetOpenTabAction() {
        tabAmplitudeActionInteractor.resetSubAction()
    }

    fun onNotificationPermissionAsked() = Unit

    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    fun onAddPlantClicked() {
        // Only opens the options sheet. Unlike the camera and search actions below, nothing is
        // tracked here.
        navigateTo(R.id.action_mainFragment_to_addPlantOptionsBottomSheetFragment)
    }

    fun onOpenCameraAction() {
        // The event is tracked before navigating, with IDENTIFICATION as the source for the camera
        // path.
        myPlantsTabTracker.trackActionAddNewPlantClicked(IMyPlantsTabTracker.AddPlantFrom.IDENTIFICATION)
        navigateTo(R.id.action_mainFragment_to_captureIdentifyPlantFragment)
    }

    fun onOpenSearchAction() {
        myPlantsTabTracker.trackActionAddNewPlantClicked(IMyPlantsTabTracker.AddPlantFrom.SEARCH)
        // The search screen is told through SearchArgs.Source.MY_PLANTS that it was opened from
        // here.
        navigateTo(R.id.action_mainFragment_to_searchFragment, SearchFragment.buildArgs(SearchArgs(SearchArgs.Source.MY_PLANTS)))
    }

    private companion object {
        /**
         * The saved-state key under which the selected sub-tab's position is stored.
         */
        const val KEY_TAB = "key_my_plants_tab"
    }
}
