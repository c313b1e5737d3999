/*
 * Reports each response error throwable to Crashlytics as a non-fatal, and also logs its message
 * under the ResponseErrorLogger tag.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.api.ResponseErrorLogger

class RemoteResponseErrorLoggerImpl : ResponseErrorLogger {

    companion object {
        private const val TAG = "ResponseErrorLogger"
    }

    override fun log(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
