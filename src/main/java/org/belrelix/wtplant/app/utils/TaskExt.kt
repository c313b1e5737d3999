/*
 * Awaits a Play services Task and wraps its value or thrown failure in a Result.
 */
package org.belrelix.wtplant.app.utils

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

suspend fun <T> Task<T>.awaitResult() = runCatching { await() }
