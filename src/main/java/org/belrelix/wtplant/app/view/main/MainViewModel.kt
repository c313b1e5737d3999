/*
 * Holds the main screen's state: the selected bottom tab, the tab badges, the open-tab requests
 * and the routing of deep links into navigation. The selected tab is a saved-state-backed flow
 * that back presses, tab-change calls and destination changes all write to, and selectedTab maps
 * it to UI models. Badges combine today's reminder count with the new-content flag. Open-tab
 * requests come from the shared tab action interactor, and both flows are collected eagerly for
 * the whole view model lifetime. Deep links are dropped until onboarding has been shown; otherwise
 * they are marked handled and then turned into navigation or tab actions.
 */
package org.belrelix.wtplant.app.view.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabNavigationEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.content.ContentItem
import org.belrelix.wtplant.app.data.datasources.model.content.ContentType
import org.belrelix.wtplant.app.data.interactors.IDeepLinkInteractor
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.data.model.DeepLinkNavigation
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.ScreenDestination
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.view.activity.video.VideoActivity
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.explore.trackOpenEvent
import org.belrelix.wtplant.app.view.explore.botanicalteam.BotanicalTeamFragment
import org.belrelix.wtplant.app.view.explore.dailyinsight.DailyInsightFragment
import org.belrelix.wtplant.app.view.explore.infographic.InfographicFragment
import org.belrelix.wtplant.app.view.explore.popularplant.PopularPlantFragment
import org.belrelix.wtplant.app.view.explore.usefultip.UsefulTipFragment
import org.belrelix.wtplant.app.view.main.model.OpenTabUi
import org.belrelix.wtplant.app.view.main.model.TabBadgeUi
import org.belrelix.wtplant.app.view.main.model.TabUi
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.util.extensions.getMutableStateFlow
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

/**
 * savedState and remindersInteractor are not kept as properties because they are only used while
 * the fields below are initialized.
 */
class MainViewModel(
    savedState: SavedStateHandle,
    remindersInteractor: IRemindersInteractor,
    private val contentRepository: IContentRepository,
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val deepLinkInteractor: IDeepLinkInteractor,
    private val trackerScreen: IScreenNavigationTracker,
    private val trackerTabNavigation: ITabNavigationEventsTracker,
    private val trackerContentExplore: IContentExploreEventsTracker,
) : BaseViewModel() {

    /**
     * Read from the saved state under KEY_SELECTED_TAB_NAME, with TAB_HOME passed as the default.
     * Every tab change in this class goes through update on this flow.
     */
    private val _selectedTab =
            savedState.getMutableStateFlow(viewModelScope, KEY_SELECTED_TAB_NAME, ScreenDestination.TAB_HOME)
    /**
     * Collectors only see TabUi. The ScreenDestination mapping is applied to each emitted value.
     */
    val selectedTab: Flow<TabUi> = _selectedTab.asStateFlow().map(ScreenDestination::toModelUi)

    /**
     * Always two badges in a fixed order, My Plant then Explore. With 3 reminders today the My
     * Plant badge is enabled with count 3. With 0 it is disabled but still carries count 0. The
     * Explore badge has no count and only follows the new-content flag. Because combine waits for
     * both sources, the list stays empty until each has emitted once.
     */
    val tabBadges: StateFlow<List<TabBadgeUi>> = combine(
            remindersInteractor.todayRemindersCount(),
            contentRepository.getNewPublishedContentIsAvailable(),
    ) { remindersCount, contentRepositoryIsNewAvailable ->
        listOf(
                TabBadgeUi(
                        enabled = remindersCount > 0,
                        count = remindersCount,
                        tab = TabUi.MyPlant,
                ),
                TabBadgeUi(
                        enabled = contentRepositoryIsNewAvailable,
                        tab = TabUi.Explore,
                )
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Only Open actions pass the filter, so other interactor actions leave the last Open value in
     * place. The state starts as NONE.
     */
    val openTabActionUpdates: StateFlow<OpenTabUi> = mainTabActionInteractor.actionUpdates
            .filterIsInstance<IMainTabActionInteractor.MainTabAction.Open>()
            .map { it.action.toModelUi() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, OpenTabUi.NONE)

    /**
     * Passed through unchanged, so the screen observes the interactor's pending deep link
     * directly.
     */
    val deepLinkNavigation = deepLinkInteractor.deepLinkNavigation

    /**
     * Only the four main tabs have a view event. Any other destination is ignored.
     */
    private fun doTrackViewTab(destination: ScreenDestination) {
        when (destination) {
            ScreenDestination.TAB_HOME -> trackerTabNavigation.trackViewTabHome()
            ScreenDestination.TAB_DIAGNOSING -> trackerTabNavigation.trackViewTabDiagnose()
            ScreenDestination.TAB_MY_PLANTS -> trackerTabNavigation.trackViewTabMyPlants()
            ScreenDestination.TAB_EXPLORE -> trackerTabNavigation.trackViewTabExplore()
            else -> Unit
        }
    }

    /**
     * The open event is tracked with the DEEP_LINK source before routing. Most types open their
     * own global destination keyed by contentId, while guides and surveys are handled differently.
     */
    private suspend fun onExploreDeepLinkNavigation(contentItem: ContentItem) {
        trackerContentExplore.trackOpenEvent(contentItem, IContentExploreEventsTracker.OpenFrom.DEEP_LINK)

        when (contentItem.contentType) {
            ContentType.BLOG_VIDEO -> navigateTo(
                    actionId = R.id.action_global_to_videoActivity,
                    args = VideoActivity.buildArgs(contentItem.contentId)
            )

            ContentType.DAILY_INSIGHT -> navigateTo(
                    actionId = R.id.action_global_to_dailyInsightFragment,
                    args = DailyInsightFragment.buildArgs(contentItem.contentId)
            )

            ContentType.GUIDE -> {
                // A guide needs an objectGuideType from its data content. If the data is not a
                // Guide or has no type, the Explore tab is opened instead.
                val objectGuideType = (contentItem.dataContent as? ContentItem.Guide)?.objectGuideType
                if (objectGuideType != null) {
                    navigateTo(
                            actionId = R.id.action_global_to_objectInfoV21GuideFragment,
                            args = ObjectInfoV21GuideFragment.buildArgs(objectGuideType)
                    )
                } else {
                    mainTabActionInteractor.actionOpenExplore()
                }
            }

            ContentType.INFOGRAPHIC -> navigateTo(
                    actionId = R.id.action_global_to_infographicFragment,
                    args = InfographicFragment.buildArgs(contentItem.contentId)
            )

            ContentType.POPULAR_PLANT -> navigateTo(
                    actionId = R.id.action_global_to_popularPlantFragment,
                    args = PopularPlantFragment.buildArgs(contentItem.contentId)
            )

            ContentType.USEFUL_TIP -> navigateTo(
                    actionId = R.id.action_global_to_usefulTipFragment,
                    args = UsefulTipFragment.buildArgs(contentItem.contentId)
            )

            // Surveys have no destination of their own. The Explore tab is opened with the
            // survey's contentId.
            ContentType.SURVEY -> mainTabActionInteractor.actionOpenExplore(contentItem.contentId)

            ContentType.BOTANICAL_TEAM -> navigateTo(
                    actionId = R.id.action_global_to_botanicalTeamFragment,
                    args = BotanicalTeamFragment.buildArgs(contentItem.contentId)
            )
        }
    }

    /**
     * Back works in two steps. From Explore, one press switches to Home, and a second press on
     * Home hides the app.
     */
    override fun onBackPressed() {
        if (_selectedTab.value != ScreenDestination.TAB_HOME) {
            _selectedTab.update { ScreenDestination.TAB_HOME }
        } else {
            navigateHideApp()
        }
    }

    /**
     * The TAB source tells the capture screen it was opened from the tab bar rather than from a
     * deep link.
     */
    fun onCaptureClicked() {
        navigateTo(
                actionId = R.id.action_mainFragment_to_captureIdentifyPlantFragment,
                args = CaptureIdentifyPlantFragment.buildArgs(
                        CaptureIdentifyPlantTask(CaptureIdentifyPlantTask.Source.TAB)
                )
        )
    }

    fun onDeepLinkNavigation(deepLinkNavigation: DeepLinkNavigation) {
        // Timber.tag applies only to the next log call, which is why it is repeated before each
        // log below.
        Timber.tag("DeepLink")
        Timber.d("onDeepLinkNavigation: $deepLinkNavigation")
        viewModelScope.launch {
            // Returning here skips deepLinkNavigationHandled, so the interactor is not told this
            // deep link was consumed.
            if (!firstLaunchRepository.isOnboardingShown()) {
                return@launch
            }
            Timber.tag("DeepLink")
            Timber.d("onDeepLinkNavigation: deepLinkNavigationHandled")
            // The link is marked handled before any navigation, including before the suspending
            // content lookup in the ExploreContent branch.
            deepLinkInteractor.deepLinkNavigationHandled()

            when (deepLinkNavigation) {
                DeepLinkNavigation.Diagnose -> navigateTo(
                        actionId = R.id.action_mainFragment_to_captureDiagnoseFragment,
                        args = CaptureDiagnoseFragment.buildArgs(
                                CaptureDiagnoseTask(CaptureDiagnoseTask.Source.DEEP_LINK)
                        )
                )

                DeepLinkNavigation.Identification -> navigateTo(
                        actionId = R.id.action_mainFragment_to_captureIdentifyPlantFragment,
                        args = CaptureIdentifyPlantFragment.buildArgs(
                                CaptureIdentifyPlantTask(CaptureIdentifyPlantTask.Source.DEEP_LINK)
                        )
                )

                is DeepLinkNavigation.ExploreTab -> mainTabActionInteractor.actionOpenExplore()

                is DeepLinkNavigation.ExploreContent -> {
                    // A missing item, or an item without contentItem, falls back to opening the
                    // Explore tab instead of failing.
                    val content = contentRepository.contentById(deepLinkNavigation.contentId)?.contentItem
                    if (content != null) {
                        onExploreDeepLinkNavigation(content)
                    } else {
                        mainTabActionInteractor.actionOpenExplore()
                    }
                }
            }
        }
    }

    /**
     * Screen tracking runs for every destination, UNKNOWN included. UNKNOWN never changes the
     * selected tab.
     */
    fun onDestinationChanged(destination: ScreenDestination) {
        trackerScreen.trackTabScreen(destination)

        if (destination != ScreenDestination.UNKNOWN) {
            // The check runs before the update, so the view event fires only on a real tab change.
            // For example, a repeated TAB_EXPLORE while Explore is selected is not tracked again.
            if (destination != _selectedTab.value) {
                doTrackViewTab(destination)
            }
            _selectedTab.update { destination }
        }
    }

    /**
     * Tapping the already selected tab resets only My Plants or Explore. Home and Diagnose do
     * nothing.
     */
    fun onSameSelectedTabClicked() {
        when (_selectedTab.value) {
            ScreenDestination.TAB_MY_PLANTS -> mainTabActionInteractor.actionResetPlantsTab()
            ScreenDestination.TAB_EXPLORE -> mainTabActionInteractor.actionResetExploreTab()
            else -> Unit
        }
    }

    /**
     * Each of the three tab-switch methods resets the interactor's action before changing the tab.
     * The tab-view event is not tracked here.
     */
    fun onSelectTabChangeToDiagnose() {
        mainTabActionInteractor.resetAction()
        _selectedTab.update { ScreenDestination.TAB_DIAGNOSING }
    }

    fun onSelectTabChangeToExplore() {
        mainTabActionInteractor.resetAction()
        _selectedTab.update { ScreenDestination.TAB_EXPLORE }
    }

    /**
     * A shortcut records an extra shortcut event. The tab then switches in the same way as a
     * normal selection.
     */
    fun onSelectTabChangeToMyPlants(isShortcut: Boolean) {
        if (isShortcut) {
            trackerTabNavigation.trackViewTabMyPlantsShortcut()
        }
        mainTabActionInteractor.resetAction()
        _selectedTab.update { ScreenDestination.TAB_MY_PLANTS }
    }

    companion object {
        /**
         * Saved-state key under which the selected tab is stored.
         */
        private const val KEY_SELECTED_TAB_NAME = "SelectedTabName"
    }
}
