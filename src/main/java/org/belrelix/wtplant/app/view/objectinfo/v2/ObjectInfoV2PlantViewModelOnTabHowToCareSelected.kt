/*
 * Handles selection of the how-to-care tab: selectTab receives TabUi.HOW_TO_CARE and a block. Once
 * selectTab returns, an OpenHowToCare event is emitted on the navigation flow.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.model.TabUi

internal suspend fun ObjectInfoV2PlantViewModel.onTabHowToCareSelectedAction() {
    selectTab(TabUi.HOW_TO_CARE) {
        // The analytics event is looked up but not sent
        val repository = analyticsRepository
        val event = AnalyticsEvent.ACTION_HOW_TO_CARE_BTN
    }
    _stateNavigation.emit(NavigationEvent.OpenHowToCare)
}
