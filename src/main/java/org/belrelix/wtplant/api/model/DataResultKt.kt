@file:JvmName("DataResultKt")

package org.belrelix.wtplant.api.model

import logging.errorLog

/**
 * Runs [request] and wraps its result in [DataResult.Success]; an exception is handed to [errorLog].
 */
suspend fun <T> dataResult(
    request: suspend () -> T
): DataResult<T> = try {
    DataResult.Success(request())
} catch (e: Exception) {
    // Only Exception subclasses land here; an Error thrown by request reaches the caller.
    errorLog("DataResult", "exception", e, e)
}
