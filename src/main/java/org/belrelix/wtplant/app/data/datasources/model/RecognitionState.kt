/*
 * Wraps a result as one of three states: loading, success with data, or failure with its
 * throwable.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class RecognitionState<T> {
    class Loading<T> : RecognitionState<T>()
    data class Success<T>(val data: T) : RecognitionState<T>()
    data class Failure<T>(val throwable: Throwable) : RecognitionState<T>()
}
