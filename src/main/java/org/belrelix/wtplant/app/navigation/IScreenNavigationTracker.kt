package org.belrelix.wtplant.app.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the screen the user is on (and the one before it) and the tab shown in the main screen;
 * screens may also request a system bars style for as long as they stay current.
 */
interface IScreenNavigationTracker : IScreenSystemBarsTracker {

    /**
     * Null until the first trackScreen call.
     */
    val currentScreenState: StateFlow<ScreenState?>

    val currentTabScreenState: Flow<ScreenDestination>

    suspend fun getCurrentScreenState(): ScreenState?

    fun trackScreen(destination: ScreenDestination)

    fun trackTabScreen(destination: ScreenDestination)

    data class ScreenState(
        val currentScreen: ScreenDestination,
        val previousScreen: ScreenDestination? = null,
    )
}
