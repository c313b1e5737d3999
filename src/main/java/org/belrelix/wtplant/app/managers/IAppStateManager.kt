/*
 * Publishes the app's lifecycle state as a StateFlow that starts from NOT_INITIALIZED and then
 * moves between foreground and background.
 */
package org.belrelix.wtplant.app.managers

import kotlinx.coroutines.flow.StateFlow

interface IAppStateManager {
    val appStateUpdates: StateFlow<AppState>

    enum class AppState {
        NOT_INITIALIZED,
        FOREGROUND,
        BACKGROUND,
    }
}
