/*
 * Declares a deep-link check that runs on a navigation receiver and is bounded by a timeout.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import org.belrelix.wtplant.app.view.base.NavigationCommandsBehaviour

interface AppsflyerDeepLinkHandlingBehaviour {
    suspend fun NavigationCommandsBehaviour.checkAppsflyerDeepLinkWithTimeout(
        timeoutMillis: Long,
    )
}
