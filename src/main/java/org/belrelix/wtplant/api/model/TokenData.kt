package org.belrelix.wtplant.api.model

import java.time.Duration
import java.time.Instant

data class TokenData(
    val token: String,
    val expiration: Instant
) {
    /**
     * Throws IllegalArgumentException for an empty token or an expiration at or before the epoch.
     */
    init {
        require(token.isNotEmpty()) { "token must never be empty string" }
        require(expiration > Instant.EPOCH) { "expiration must be greater than Instant.EPOCH" }
    }
}

// A token counts as expired this long before its actual expiration time.
private val EXPIRATION_DELTA: Duration = Duration.ofMinutes(20)

/**
 * With expiration at 12:00 this is true from 11:40 on, including 11:40 exactly, because of <=.
 */
val TokenData.isExpired: Boolean
    get() = expiration.minus(EXPIRATION_DELTA) <= Instant.now()
