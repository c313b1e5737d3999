/*
 * Routes database messages and errors through the shared helpers under the DatabaseLogger tag, so
 * errors also become Crashlytics non-fatal reports.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.database.DatabaseRemoteLogger

class DatabaseRemoteLoggerImpl : DatabaseRemoteLogger {

    companion object {
        private const val TAG = "DatabaseLogger"
    }

    override fun log(message: String) {
        logToFirebase(TAG, message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
