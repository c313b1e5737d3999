package org.belrelix.wtplant.api.model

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
