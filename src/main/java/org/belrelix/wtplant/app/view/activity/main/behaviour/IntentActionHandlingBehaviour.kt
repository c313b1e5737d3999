/*
 * Contract for acting on an IntentAction inside a NavigationCommandsBehaviour receiver, which
 * supplies navigation.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import org.belrelix.wtplant.app.view.base.NavigationCommandsBehaviour

interface IntentActionHandlingBehaviour {

    fun NavigationCommandsBehaviour.handleIntentAction(action: IntentAction)

}
