/*
 * Wraps an outcome as Success with data, Error with a possibly null Throwable, or Loading with
 * optional data. map applies transform to any data present, passes an Error's throwable through,
 * and turns a throw from transform into Error.
 */
package org.belrelix.wtplant.api.model

import timber.log.Timber

sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Error<out T>(val error: Throwable?) : DataResult<T>()
    class Loading<out T>(val data: T? = null) : DataResult<T>()

    fun <K> map(transform: (T) -> K): DataResult<K> {
        return try {
            when (this) {
                is Success -> Success(transform(data))
                is Error -> Error(error)
                is Loading -> Loading(data?.let(transform))
            }
        } catch (e: Exception) {
            // Only a throw from transform can reach here; the Error becomes the result.
            Timber.tag("DataResult").e(e, "exception in DataResult.map method")
            Error(e)
        }
    }
}
