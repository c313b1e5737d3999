/*
 * Runs a suspending task until it returns true or the policy state allows no further retry,
 * waiting between attempts; a thrown exception counts as a failed attempt.
 */
package org.belrelix.wtplant.app.utils

import kotlinx.coroutines.delay

suspend fun asyncRetry(retryPolicy: RetryPolicy = RetryPolicy(), task: suspend () -> Boolean) {
    val policy = retryPolicy.toStateRetryPolicy()

    // The first attempt runs before any retry check, so the task always executes at least once.
    var finished = safeExecute(task)
    while (finished.not() && policy.retry()) {
        delay(policy.delay)
        finished = safeExecute(task)
    }
}

@Suppress("TooGenericExceptionCaught", "SwallowedException")
private suspend fun safeExecute(task: suspend () -> Boolean): Boolean = try {
    task()
} catch (t: Throwable) {
    false
}
