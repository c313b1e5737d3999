/*
 * Handles selection of the plant-profile tab: selectTab receives TabUi.PLANT_PROFILE and a block.
 * Once selectTab returns, an OpenPlantProfile event is emitted on the navigation flow.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.model.TabUi

internal suspend fun ObjectInfoV2PlantViewModel.onTabPlantProfileSelectedAction() {
    selectTab(TabUi.PLANT_PROFILE) {
        // The analytics event is looked up but not sent
        val repository = analyticsRepository
        val event = AnalyticsEvent.ACTION_PLANT_PROFILE_BTN
    }
    _stateNavigation.emit(NavigationEvent.OpenPlantProfile)
}
