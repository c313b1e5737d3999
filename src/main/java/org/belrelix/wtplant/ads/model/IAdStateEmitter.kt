/*
 * Defines the ad lifecycle states and a read-only StateFlow holding the current one. LoadFailed
 * may carry a cause, and HiddenWithRewarded marks a close that followed a reward.
 */
package org.belrelix.wtplant.ads.model

import kotlinx.coroutines.flow.StateFlow

interface IAdStateEmitter {
    sealed class State {
        data object Loading : State()
        data object Loaded : State()
        data class LoadFailed(val exception: Exception? = null) : State()

        data object Displayed : State()
        data object DisplayFailed : State()

        data object Hidden : State()
        data object HiddenWithRewarded : State()
    }

    val adState: StateFlow<State>
}
