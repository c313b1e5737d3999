/*
 * Result helpers that run a Result-returning step only after success and pass earlier failures
 * through unchanged.
 */
package org.belrelix.wtplant.app.data.utils

fun <T, R> Result<T>.flatMap(result: (T) -> Result<R>): Result<R> =
    fold(
        onSuccess = { result(it) },
        onFailure = { throwable -> Result.failure(throwable) }
    )

/**
 * An exception thrown by the step and a failure it returns both end as a failure.
 */
fun <T, R> Result<T>.flatMapCatching(result: (T) -> Result<R>): Result<R> =
    onFailure { throwable ->
        return Result.failure(throwable)
    }.mapCatching(result)
        .mapCatching { it.getOrThrow() }

fun <T> Result<T>.mapUnit(): Result<Unit> =
    if (isSuccess) Result.success(Unit)
    else Result.failure(exceptionOrNull()!!)
