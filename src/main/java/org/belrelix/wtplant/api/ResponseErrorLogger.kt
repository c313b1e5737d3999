/*
 * Declares a single sink that takes a throwable for logging.
 */
package org.belrelix.wtplant.api

interface ResponseErrorLogger {
    fun log(throwable: Throwable)
}
