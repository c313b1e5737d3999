/*
 * Forwards use case messages to Timber and the Crashlytics log under the UseCaseLogger tag, and
 * records each throwable as a Crashlytics non-fatal.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.app.data.usecases.IUseCaseRemoteLogger

class UseCaseRemoteLoggerImpl : IUseCaseRemoteLogger {

    companion object {
        private const val TAG = "UseCaseLogger"
    }

    override fun log(message: String) {
        logToFirebase(TAG, message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
