/*
 * Keeps which main tab and which sub-tab the screen should show, as two StateFlows that collectors
 * observe. Each public action writes an Open or ResetTab value to the tab flow, and some actions
 * also write a sub-tab value; the tab is always set before the sub-tab. A StateFlow skips a value
 * equal to its current one. Collectors therefore call resetAction or resetSubAction after handling
 * a value, so that the same request can reach them again.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor.MainTabAction
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor.TabAction
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor.TabSubAction
import org.belrelix.wtplant.app.repository.IContentRepository

class MainTabActionInteractor(
    private val contentRepository: IContentRepository,
) : IMainTabActionInteractor {

    /**
     * Starts as Open(NONE), so new collectors first get a value that asks for no tab change.
     */
    private val _sharedAction = MutableStateFlow<MainTabAction>(MainTabAction.Open(TabAction.NONE))
    override val actionUpdates: StateFlow<MainTabAction> = _sharedAction.asStateFlow()

    private val _sharedSubAction = MutableStateFlow(TabSubAction.NONE)
    override val subActionUpdates: StateFlow<TabSubAction> = _sharedSubAction.asStateFlow()

    private fun openSubTab(action: TabSubAction) {
        _sharedSubAction.value = action
    }

    private fun openTab(action: TabAction) {
        _sharedAction.value = MainTabAction.Open(action)
    }

    private fun resetTab(action: TabAction) {
        _sharedAction.value = MainTabAction.ResetTab(action)
    }

    override fun actionOpenDiagnose() = openTab(TabAction.DIAGNOSE)

    /**
     * The id is saved before the tab switches, so the explore screen can find it when it reacts to
     * the change; a null id is passed to the repository unchanged.
     */
    override suspend fun actionOpenExplore(contentId: String?) {
        contentRepository.saveContentIdToScroll(contentId)
        openTab(TabAction.EXPLORE)
    }

    override fun actionOpenExploreBotanicalTeam() {
        openTab(TabAction.EXPLORE)
        openSubTab(TabSubAction.BOTANICAL_TEAM)
    }

    override fun actionOpenPlants() = openTab(TabAction.MY_PLANTS)

    override fun actionOpenPlantsRemindersSubTab() {
        openTab(TabAction.MY_PLANTS)
        openSubTab(TabSubAction.REMINDERS_TAB)
    }

    /**
     * This is the only action that uses MY_PLANTS_SHORTCUT; it also selects the plants sub-tab, as
     * actionOpenPlantsSubTab does.
     */
    override fun actionOpenPlantsShortcut() {
        openTab(TabAction.MY_PLANTS_SHORTCUT)
        openSubTab(TabSubAction.PLANTS_TAB)
    }

    override fun actionOpenPlantsSubTab() {
        openTab(TabAction.MY_PLANTS)
        openSubTab(TabSubAction.PLANTS_TAB)
    }

    /**
     * ResetTab is a separate action kind from Open, so collectors can tell a reset request from a
     * plain switch to the same tab.
     */
    override fun actionResetExploreTab() = resetTab(TabAction.EXPLORE)

    override fun actionResetPlantsTab() = resetTab(TabAction.MY_PLANTS)

    override fun resetAction() {
        _sharedAction.value = MainTabAction.Open(TabAction.NONE)
    }

    override fun resetSubAction() {
        _sharedSubAction.value = TabSubAction.NONE
    }
}
