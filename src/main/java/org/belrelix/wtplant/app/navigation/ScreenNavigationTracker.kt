/*
 * Holds the current screen, the current tab and the latest system bars request as state flows,
 * which navigation code writes and the UI collects. Every screen or tab change clears the system
 * bars request, so a style request lasts only until the next navigation.
 */
package org.belrelix.wtplant.app.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

class ScreenNavigationTracker : IScreenNavigationTracker {
    private val _currentScreenState: MutableStateFlow<IScreenNavigationTracker.ScreenState?> =
        MutableStateFlow(null)
    override val currentScreenState: StateFlow<IScreenNavigationTracker.ScreenState?> =
        _currentScreenState.asStateFlow()

    private val _requestedSystemBarsStyle: MutableStateFlow<RequestedSystemBarsStyleUi?> =
        MutableStateFlow(null)
    override val requestedSystemBarsStyle: StateFlow<RequestedSystemBarsStyleUi?> =
        _requestedSystemBarsStyle.asStateFlow()

    /**
     * Starts at UNKNOWN rather than null, so collectors get a value before any tab is tracked.
     */
    private val _currentTabScreenState = MutableStateFlow(ScreenDestination.UNKNOWN)
    override val currentTabScreenState: Flow<ScreenDestination> =
        _currentTabScreenState.asStateFlow()

    override fun requestSystemBarsStyle(style: RequestedSystemBarsStyleUi) {
        _requestedSystemBarsStyle.value = style
    }

    /**
     * Suspends until a screen has been tracked at least once, then returns that state. Once a
     * screen has been tracked, calls return at once.
     */
    override suspend fun getCurrentScreenState(): IScreenNavigationTracker.ScreenState? {
        return _currentScreenState.filterNotNull().first()
    }

    override fun trackScreen(destination: ScreenDestination) {
        val value = _currentScreenState.value
        // The first tracked screen creates the state. Later calls pass the new destination and the
        // previous currentScreen to copy by position, so what each value means follows
        // ScreenState's parameter order.
        _currentScreenState.value = value?.copy(destination, value.currentScreen)
            ?: IScreenNavigationTracker.ScreenState(currentScreen = destination)
        _requestedSystemBarsStyle.value = null
        Timber.d("trackScreen = ${_currentScreenState.value}")
    }

    override fun trackTabScreen(destination: ScreenDestination) {
        _currentTabScreenState.value = destination
        _requestedSystemBarsStyle.value = null
        Timber.d("trackScreenTab = $destination")
    }
}
