package org.belrelix.wtplant.app.view.activity.main.behaviour

import kl.v1_2

interface SystemBarsStyleStateBehaviour {
    /**
     * This exposes the current style to observers, and collectSystemBarsStateUpdates must run from
     * a coroutine.
     */
    val systemBarsStyle: v1_2<SystemBarsStyleState>

    suspend fun collectSystemBarsStateUpdates()
}
