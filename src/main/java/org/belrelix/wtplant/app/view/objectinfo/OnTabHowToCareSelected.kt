/*
 * Switches the object info screen to the how-to-care tab. Inside a view-model coroutine it calls
 * selectTab with that tab and a block, then emits an OpenHowToCare event on the navigation flow.
 */
package org.belrelix.wtplant.app.view.objectinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.objectinfo.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.model.TabUi

fun ObjectInfoViewModel.onTabHowToCareSelected() = viewModelScope.launch {
    val tabUi = TabUi.HOW_TO_CARE
    selectTab(tabUi) {
        // Only resolves the repository and event; nothing is logged.
        val repository: IAnalyticsRepository = analyticsRepository
        val event = AnalyticsEvent.ACTION_HOW_TO_CARE_BTN
    }
    _stateNavigation.emit(value = NavigationEvent.OpenHowToCare)
}
