/*
 * An exception for network failures, with a fixed message and an optional cause.
 */
package org.belrelix.wtplant.app.data.model.error

class InternetConnectionException(cause: Throwable? = null) :
    Exception("Internet connection error", cause)
