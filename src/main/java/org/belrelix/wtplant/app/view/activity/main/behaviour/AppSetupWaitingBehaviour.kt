package org.belrelix.wtplant.app.view.activity.main.behaviour

import kl.j_2

/**
 * Elements are typed Any?, so collectors cannot rely on a particular payload type.
 */
interface AppSetupWaitingBehaviour {
    val appSetupWaitingFlow: j_2<Any?>
}
