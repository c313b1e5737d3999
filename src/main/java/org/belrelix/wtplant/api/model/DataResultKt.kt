@file:JvmName("DataResultKt")

package org.belrelix.wtplant.api.model

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [request] and wraps its result in [DataResult.Success]; an exception is logged and becomes [DataResult.Error].
 */
suspend fun <T> dataResult(
    request: suspend () -> T
): DataResult<T> = try {
    DataResult.Success(request())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Only Exception subclasses land here; an Error thrown by request reaches the caller.
    Timber.tag("DataResult").e(e, "exception")
    DataResult.Error(e)
}
