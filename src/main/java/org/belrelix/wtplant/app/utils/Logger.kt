/*
 * Sends an error message and an optional throwable to Timber.
 */
package org.belrelix.wtplant.app.utils

import timber.log.Timber

fun loge(message: String, throwable: Throwable? = null) {
    Timber.e(throwable, message)
}
