/*
 * Derives the status and navigation bar styles from screen navigation and publishes them as a
 * state flow. collectSystemBarsStateUpdates merges three tracker flows into ScreenStates and
 * passes each one to updateSystemBarsStyle. That method writes the private mutable flow, which is
 * read through systemBarsStyle. A screen's explicitly requested style wins; otherwise membership
 * in the dark-screen set picks the style. Only the default value is published until collection
 * runs.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.RequestedSystemBarsStyleUi
import org.belrelix.wtplant.app.navigation.ScreenName
import org.belrelix.wtplant.app.view.activity.model.SystemBarStyleUi
import org.belrelix.wtplant.app.view.activity.model.SystemBarsStyleUi

class StatusBarsStyleStateBehaviourImpl(
    private val trackerScreenNavigation: IScreenNavigationTracker
) : StatusBarsStyleStateBehaviour {

    private val _systemBarsStyle = MutableStateFlow(SystemBarsStyleUi())
    override val systemBarsStyle: StateFlow<SystemBarsStyleUi> = _systemBarsStyle.asStateFlow()

    /**
     * Screens whose bars are drawn dark. The set is mutable so that init can extend it.
     */
    private val darkSystemBarsScreens = mutableSetOf(
        ScreenName.GALLERY,
        ScreenName.CAPTURE_ACCOUNT,
        ScreenName.CAPTURE_CONSULT,
        ScreenName.CAPTURE_DIAGNOSING,
        ScreenName.CAPTURE_IDENTIFY_MUSHROOM,
        ScreenName.CAPTURE_IDENTIFY_STONE,
        ScreenName.CAPTURE_IDENTIFY_INSECT,
        ScreenName.CAPTURE_JOURNAL_PHOTO,
        ScreenName.CAPTURE_IDENTIFY_PLANT,
        ScreenName.CAPTURE_CHANGE_PHOTO,
        ScreenName.LIGHT_METER,
        ScreenName.CONSULT_PURCHASE,
        ScreenName.CROP,
        ScreenName.EXPLORE_INFOGRAPHIC,
    )

    init {
        // The pot meter screens are dark only on API 30 (R) and newer; on older devices they fall
        // back to light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            darkSystemBarsScreens.add(ScreenName.POT_METER)
            darkSystemBarsScreens.add(ScreenName.POT_METER_RESULT_DIALOG)
        }
    }

    private fun updateSystemBarsStyle(states: ScreenStates) {
        // An explicit request overrides the set, and each bar keeps its own requested style.
        if (states.requestedSystemBarsStyle != null) {
            _systemBarsStyle.value = SystemBarsStyleUi(
                statusBarStyle = states.requestedSystemBarsStyle.statusBar,
                navigationBarStyle = states.requestedSystemBarsStyle.navigationBar,
                isTransparentNavigationBar = states.requestedSystemBarsStyle.isTransparentNavigationBar
            )
            return
        }
        // Example: CROP without a request yields DARK for both bars, while ONBOARDING yields LIGHT
        // with a transparent navigation bar.
        val systemBarStyle = if (darkSystemBarsScreens.contains(states.screenName)) {
            SystemBarStyleUi.DARK
        } else SystemBarStyleUi.LIGHT
        val isTransparentNavigationBar = states.screenName == ScreenName.ONBOARDING
        _systemBarsStyle.value = SystemBarsStyleUi(
            statusBarStyle = systemBarStyle,
            navigationBarStyle = systemBarStyle,
            isTransparentNavigationBar = isTransparentNavigationBar
        )
    }

    /**
     * combine emits only after all three flows have emitted once, and again whenever any of them
     * changes. This call suspends for as long as collection lasts.
     */
    override suspend fun collectSystemBarsStateUpdates() {
        combine(
            trackerScreenNavigation.currentScreenFlow,
            trackerScreenNavigation.nowScreenTabsFlow,
            trackerScreenNavigation.nowScreenSystemBarsRequestedStyleFlow
        ) { tracked, tabScreenName, requestedSystemBarsStyle ->
            ScreenStates(tracked.prevScreen, tracked.nowScreen, tabScreenName, requestedSystemBarsStyle)
        }.collect { states -> updateSystemBarsStyle(states) }
    }

    data class ScreenStates(
        val prevScreenName: ScreenName,
        val screenName: ScreenName,
        val tabScreenName: ScreenName,
        val requestedSystemBarsStyle: RequestedSystemBarsStyleUi?,
    )
}
