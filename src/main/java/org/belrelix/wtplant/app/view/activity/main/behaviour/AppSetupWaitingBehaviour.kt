package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.flow.Flow

/**
 * The flow emits true once the app setup (premium state, consent info, remote config) is done or
 * has timed out.
 */
interface AppSetupWaitingBehaviour {
    fun getAppSetupWaitingFlow(): Flow<Boolean>
}
