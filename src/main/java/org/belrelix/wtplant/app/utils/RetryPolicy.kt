/*
 * Holds the retry limits and validates them when built. toStateRetryPolicy passes this policy to a
 * StateRetryPolicy, which asyncRetry uses to track one run of attempts.
 */
package org.belrelix.wtplant.app.utils

open class RetryPolicy(
    val maxRetryCount: Int = 5,
    val baseDelay: Long = 500L
) {
    init {
        // check throws IllegalStateException, so zero retries or a negative delay fail at
        // construction.
        check(maxRetryCount > 0) { "maxRetryCount have to be greater than 0, actual: $maxRetryCount" }
        check(baseDelay >= 0) { "baseDelay have to be greater or equal 0, actual: $baseDelay" }
    }

    constructor(base: RetryPolicy) : this(
        maxRetryCount = base.maxRetryCount,
        baseDelay = base.baseDelay
    )

    fun toStateRetryPolicy(): StateRetryPolicy = StateRetryPolicy(this)
}
