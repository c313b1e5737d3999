/*
 * Keeps a StateFlow of the system bar style in step with navigation, as reported by the injected
 * screen navigation tracker. collectSystemBarsStateUpdates joins the tracker's current screen and
 * its requested style override into ScreenStates snapshots and passes each to
 * updateSystemBarsStyle. That method writes the one shared MutableStateFlow: an override is used
 * as given, otherwise the style comes from a fixed per-screen map. Until a caller runs the
 * collector in a coroutine, systemBarsStyle stays at its light() starting value.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.navigation.RequestedSystemBarsStyleUi
import org.belrelix.wtplant.app.navigation.ScreenDestination
import org.belrelix.wtplant.app.navigation.ScreenDestination.*
import org.belrelix.wtplant.app.view.activity.model.SystemBarStyleUi
import org.belrelix.wtplant.app.view.activity.model.SystemBarsStyleUi

class SystemBarsStyleStateBehaviourImpl(
    private val trackerScreenNavigation: IScreenNavigationTracker,
) : SystemBarsStyleStateBehaviour {

    /**
     * Snapshot of the two inputs; a null requestedSystemBarsStyle means no override, so the
     * per-screen style applies.
     */
    data class ScreenStates(
        val currentScreen: ScreenDestination,
        val requestedSystemBarsStyle: RequestedSystemBarsStyleUi?,
    )

    /**
     * Starts at light() so observers have a value before the first combined emission arrives.
     */
    private val _systemBarsStyle =
        MutableStateFlow<SystemBarsStyleUi>(SystemBarsStyleUi.light())
    override val systemBarsStyle: StateFlow<SystemBarsStyleUi> = _systemBarsStyle.asStateFlow()
    /**
     * Per-screen defaults, built once; any screen without an entry falls back to light() in
     * updateSystemBarsStyle.
     */
    private val screenStylesMap = buildMap {
        put(ONBOARDING_SPLASH, SystemBarsStyleUi.light(true))
        put(ONBOARDING_LOGIN, SystemBarsStyleUi.light(true))
        put(ONBOARDING, SystemBarsStyleUi.light(true))

        put(GALLERY, SystemBarsStyleUi.dark())
        put(CAPTURE_ACCOUNT, SystemBarsStyleUi.dark())
        put(CAPTURE_CONSULT, SystemBarsStyleUi.dark())
        put(CAPTURE_DIAGNOSING, SystemBarsStyleUi.dark())
        put(CAPTURE_IDENTIFY_MUSHROOM, SystemBarsStyleUi.dark())
        put(CAPTURE_IDENTIFY_STONE, SystemBarsStyleUi.dark())
        put(CAPTURE_IDENTIFY_INSECT, SystemBarsStyleUi.dark())
        put(CAPTURE_JOURNAL_PHOTO, SystemBarsStyleUi.dark())
        put(CAPTURE_IDENTIFY_PLANT, SystemBarsStyleUi.dark())
        put(CAPTURE_CHANGE_PHOTO, SystemBarsStyleUi.dark())

        put(LIGHT_METER, SystemBarsStyleUi.dark())

        put(CONSULT_PURCHASE, SystemBarsStyleUi.dark())

        put(CROP, SystemBarsStyleUi.dark())

        put(EXPLORE_INFOGRAPHIC, SystemBarsStyleUi.dark())

        /**
         * The only entry that sets the two bars apart: a dark status bar over a light navigation
         * bar.
         */
        put(
            MOON_PHASES,
            SystemBarsStyleUi(
                statusBar = SystemBarStyleUi.DARK,
                navigationBar = SystemBarStyleUi.LIGHT
            )
        )
    }

    private fun updateSystemBarsStyle(states: ScreenStates) {
        val requestedSystemBarsStyle = states.requestedSystemBarsStyle
        // An override always wins over the screen map, whatever the current screen is.
        if (requestedSystemBarsStyle != null) {
            _systemBarsStyle.value =
                with(requestedSystemBarsStyle) {
                    SystemBarsStyleUi(
                        statusBar = statusBar,
                        navigationBar = navigationBar,
                        isTransparentNavigationBar = isTransparentNavigationBar
                    )
                }
        } else {
            // For example, GALLERY with no override gives dark(), while a screen with no map entry
            // gives light().
            _systemBarsStyle.value =
                screenStylesMap[states.currentScreen] ?: SystemBarsStyleUi.light()
        }
    }

    override suspend fun collectSystemBarsStateUpdates() {
        // combine emits only after both flows have emitted once; null screen states are dropped,
        // and collect suspends until the calling coroutine is cancelled.
        combine(
            trackerScreenNavigation.currentScreenState.filterNotNull(),
            trackerScreenNavigation.requestedSystemBarsStyle,
        ) { state, ui ->
            ScreenStates(state.currentScreen, ui)
        }.collect { updateSystemBarsStyle(it) }
    }
}
