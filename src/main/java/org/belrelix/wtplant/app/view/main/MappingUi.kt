/*
 * Turns navigation destinations and main-tab actions into the UI models the main screen works
 * with. Each function is a plain one-to-one `when` with no state.
 */
package org.belrelix.wtplant.app.view.main

import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.navigation.ScreenDestination
import org.belrelix.wtplant.app.view.main.model.OpenTabUi
import org.belrelix.wtplant.app.view.main.model.TabUi

/**
 * Only the four tab destinations have a tab model; any other destination reaches `error()` and
 * throws IllegalStateException, so callers must pass tab destinations only.
 */
fun ScreenDestination.toModelUi(): TabUi {
    return when (this) {
        ScreenDestination.TAB_HOME -> TabUi.Home
        ScreenDestination.TAB_DIAGNOSING -> TabUi.Diagnose
        ScreenDestination.TAB_MY_PLANTS -> TabUi.MyPlant
        ScreenDestination.TAB_EXPLORE -> TabUi.Explore
        else -> error("not supported")
    }
}
/**
 * This `when` has no `else` branch, so adding a TabAction constant will not compile until it is
 * mapped here.
 */
fun IMainTabActionInteractor.TabAction.toModelUi(): OpenTabUi {
    return when (this) {
        IMainTabActionInteractor.TabAction.MY_PLANTS -> OpenTabUi.MY_PLANTS
        IMainTabActionInteractor.TabAction.MY_PLANTS_SHORTCUT -> OpenTabUi.MY_PLANTS_SHORTCUT
        IMainTabActionInteractor.TabAction.DIAGNOSE -> OpenTabUi.DIAGNOSE
        IMainTabActionInteractor.TabAction.EXPLORE -> OpenTabUi.EXPLORE
        IMainTabActionInteractor.TabAction.NONE -> OpenTabUi.NONE
    }
}
