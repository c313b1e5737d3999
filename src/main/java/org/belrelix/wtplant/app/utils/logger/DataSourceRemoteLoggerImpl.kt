/*
 * Forwards data source messages to Timber and the Crashlytics log under the DataSourceLogger tag,
 * and records each throwable as a Crashlytics non-fatal.
 */
package org.belrelix.wtplant.app.utils.logger

import org.belrelix.wtplant.app.data.datasources.IDataSourceRemoteLogger

class DataSourceRemoteLoggerImpl : IDataSourceRemoteLogger {

    companion object {
        private const val TAG = "DataSourceLogger"
    }

    override fun log(message: String) {
        logToFirebase(TAG, message)
    }

    override fun logError(throwable: Throwable) {
        logToFirebaseNonFatal(TAG, throwable)
    }

}
