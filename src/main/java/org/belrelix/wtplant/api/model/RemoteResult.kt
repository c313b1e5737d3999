/*
 * Sealed result of a remote call: data on success, a coded failure with optional message and body,
 * or a thrown error.
 */
package org.belrelix.wtplant.api.model

sealed class RemoteResult<T> {

    data class Success<T>(val data: T) : RemoteResult<T>()

    data class RemoteError<T>(
        val code: Int,
        val message: String? = null,
        val errorBody: String? = null,
        val cause: Throwable? = null
    ) : RemoteResult<T>()

    /**
     * Failures that are thrown, with the cause kept, split into connection errors and all others.
     */
    sealed class Error<T>(val throwable: Throwable) : RemoteResult<T>() {

        class InternetConnectionError<T>(throwable: Throwable) : Error<T>(throwable)

        class OtherError<T>(throwable: Throwable) : Error<T>(throwable)
    }

}
