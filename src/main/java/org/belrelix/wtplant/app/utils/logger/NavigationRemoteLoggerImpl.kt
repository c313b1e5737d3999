/*
 * Forwards navigation messages to Timber and the Crashlytics log under the NavigationLogger tag,
 * and records each throwable as a Crashlytics non-fatal.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.app.view.util.INavigationRemoteLogger

class NavigationRemoteLoggerImpl : INavigationRemoteLogger {

    companion object {
        private const val TAG = "NavigationLogger"
    }

    override fun log(message: String) {
        logToFirebase(TAG, message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
