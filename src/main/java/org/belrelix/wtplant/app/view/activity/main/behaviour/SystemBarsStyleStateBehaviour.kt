/*
 * Exposes the current system bars style as a StateFlow, which always holds a value, alongside a
 * suspending entry point for collecting style updates.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.view.activity.model.SystemBarsStyleUi

interface SystemBarsStyleStateBehaviour {
    val systemBarsStyle: StateFlow<SystemBarsStyleUi>

    suspend fun collectSystemBarsStateUpdates()
}
