/*
 * Load state for object info: loading, a loaded container of type T, or an error carrying its
 * Throwable.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

sealed class ObjectInfoState<T: ObjectInfoContainer> {

    /**
     * Gives the container only for Success; Loading and Error yield null.
     */
    val containerOrNull: T?
        get() = (this as? Success<T>)?.container

    class Loading<T: ObjectInfoContainer> : ObjectInfoState<T>()

    data class Success<T: ObjectInfoContainer>(val container: T) : ObjectInfoState<T>()

    data class Error<T: ObjectInfoContainer>(val error: Throwable) : ObjectInfoState<T>()

    companion object {
        /**
         * Loading holds no data, so each call builds a new instance typed to T.
         */
        fun <T: ObjectInfoContainer> loading() = Loading<T>()

        fun <T: ObjectInfoContainer> success(container: T) = Success(container)

        fun <T: ObjectInfoContainer> error(error: Throwable) = Error<T>(error)
    }

}
