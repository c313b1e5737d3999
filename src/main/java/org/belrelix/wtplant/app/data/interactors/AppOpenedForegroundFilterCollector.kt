/*
 * Wraps a downstream collector and forwards only values equal to FOREGROUND, dropping every other
 * app state.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.AppState

public class AppOpenedForegroundFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(state: T) {
        // The cast throws ClassCastException if T is not an AppState.
        val appState = state as AppState

        if (appState == AppState.FOREGROUND) {
            collector.emit(state)
        }
    }
}
