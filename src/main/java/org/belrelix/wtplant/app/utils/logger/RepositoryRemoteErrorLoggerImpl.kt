/*
 * Routes repository messages to Timber and the Crashlytics log under the RepositoryLogger tag, and
 * additionally records errors as Crashlytics non-fatal exceptions.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.app.data.repository.IRepositoryRemoteErrorLogger

class RepositoryRemoteErrorLoggerImpl : IRepositoryRemoteErrorLogger {

    companion object {
        private const val TAG = "RepositoryLogger"
    }

    override fun log(message: String) {
        logToFirebase(TAG, message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
