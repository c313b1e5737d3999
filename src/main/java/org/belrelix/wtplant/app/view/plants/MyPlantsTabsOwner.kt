package org.belrelix.wtplant.app.view.plants

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.view.plants.model.MyPlantsTabUi

/** The my plants screen that tells which sub-tab is selected. */
interface MyPlantsTabsOwner {
    val selectedTab: StateFlow<MyPlantsTabUi>
}
