package org.belrelix.wtplant.app.data.interactors

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/**
 * Turns a Play services Task into a Result, so any thrown failure becomes Result.failure.
 */
private suspend fun <T> Task<T>.awaitResult(): Result<T> {
    return try {
        Result.success(await())
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
