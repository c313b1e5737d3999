/*
 * Sends authentication log messages and errors through the shared logging helpers under the
 * AuthLogger tag, with errors also recorded as Crashlytics non-fatals.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.app.view.account.IAuthRemoteLogger

class AuthRemoteLoggerImpl : IAuthRemoteLogger {

    companion object {
        private const val TAG = "AuthLogger"
    }

    override fun log(message: String) {
        logToFirebase(TAG, message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
