/*
 * Contract for loggers that take plain messages and throwables through separate calls.
 */
package org.belrelix.wtplant.app.utils.logger

interface RemoteErrorLogger {
    fun log(message: String)
    fun logError(throwable: Throwable)
}
