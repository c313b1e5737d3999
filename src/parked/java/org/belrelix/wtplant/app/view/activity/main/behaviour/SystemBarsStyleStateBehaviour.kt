package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.flow.StateFlow

interface SystemBarsStyleStateBehaviour {
    /**
     * This exposes the current style to observers, and collectSystemBarsStateUpdates must run from
     * a coroutine.
     */
    val systemBarsStyle: StateFlow<SystemBarsStyleState>

    suspend fun collectSystemBarsStateUpdates()
}
