package org.belrelix.wtplant.app.view.activity.main.behaviour

import kotlinx.coroutines.flow.Flow

/**
 * Elements are typed Any?, so collectors cannot rely on a particular payload type.
 */
interface AppSetupWaitingBehaviour {
    val appSetupWaitingFlow: Flow<Any?>
}
