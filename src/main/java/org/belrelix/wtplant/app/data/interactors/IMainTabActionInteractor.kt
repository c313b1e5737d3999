/*
 * Declares how callers request tab navigation. Callers invoke the action methods, and observers
 * read the requested tab and sub-tab from two StateFlows, which always hold the latest value for
 * new collectors. The action stream and the sub-action stream each have their own reset method.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.StateFlow

interface IMainTabActionInteractor {
    val actionUpdates: StateFlow<MainTabAction>
    val subActionUpdates: StateFlow<TabSubAction>

    // for MyPlants tab
    fun actionOpenPlants()
    fun actionOpenPlantsRemindersSubTab()
    fun actionOpenPlantsSubTab()
    fun actionOpenPlantsShortcut()
    fun actionResetPlantsTab()

    // for Diagnose tab
    fun actionOpenDiagnose()

    // for Explore tab
    suspend fun actionOpenExplore(contentId: String? = null)
    fun actionOpenExploreBotanicalTeam()
    fun actionResetExploreTab()

    fun resetAction()
    fun resetSubAction()

    enum class TabAction {
        NONE, MY_PLANTS, MY_PLANTS_SHORTCUT, DIAGNOSE, EXPLORE
    }

    enum class TabSubAction {
        NONE, PLANTS_TAB, REMINDERS_TAB, SNAP_HISTORY_TAB, BOTANICAL_TEAM
    }

    /**
     * Open and ResetTab carry the same TabAction, so observers branch on the subclass to tell
     * opening from resetting. Both default to NONE.
     */
    sealed class MainTabAction {
        abstract val action: TabAction

        data class Open(
            override val action: TabAction = TabAction.NONE
        ) : MainTabAction()

        data class ResetTab(
            override val action: TabAction = TabAction.NONE
        ) : MainTabAction()
    }

}
