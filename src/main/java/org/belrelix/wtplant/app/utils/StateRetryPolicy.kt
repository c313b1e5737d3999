/*
 * Counts retries on top of a RetryPolicy: retry() bumps the counter and returns true while it
 * stays below maxRetryCount.
 */
package org.belrelix.wtplant.app.utils

import kotlin.math.pow

class StateRetryPolicy(
    base: RetryPolicy,
) : RetryPolicy(base) {

    private var retryCounter = FIRST_RETRY_COUNT
    /**
     * The delay doubles with each retry: a counter of 0 gives baseDelay/2, 1 gives baseDelay and 3
     * gives 4×baseDelay.
     */
    val delay: Long
        get() = (2f.pow(retryCounter - 1) * baseDelay).toLong()

    fun retry(): Boolean {
        retryCounter++
        return retryCounter < maxRetryCount
    }

    companion object {
        private const val FIRST_RETRY_COUNT = 0
    }
}
