/*
 * Declares a StateFlow holding the system bar style and a suspending function that collects system
 * bar state updates.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.view.activity.model.SystemBarsStyleUi

interface StatusBarsStyleStateBehaviour {
    val systemBarsStyle: StateFlow<SystemBarsStyleUi>
    suspend fun collectSystemBarsStateUpdates()
}
