/*
 * The covariant out T lets Loading and Error, typed Nothing, serve as an ExploreDataResult of any
 * type.
 */
package org.belrelix.wtplant.app.view.explore.model

sealed class ExploreDataResult<out T> {
    data object Loading : ExploreDataResult<Nothing>()
    data class Success<T>(val data: T) : ExploreDataResult<T>()
    data class Error(val error: Throwable?) : ExploreDataResult<Nothing>()

}
