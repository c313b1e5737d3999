/*
 * Forwards interactor messages to Timber and the Crashlytics log under the InteractorLogger tag,
 * and records each throwable as a Crashlytics non-fatal.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.app.data.interactors.IInteractorRemoteLogger

class InteractorRemoteLoggerImpl : IInteractorRemoteLogger {

    companion object {
        private const val TAG = "InteractorLogger"
    }

    override fun log(message: String) {
        logToFirebase(TAG, message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
