/*
 * Pairs a server Instant with a positive elapsed real-time value, checked at construction.
 */
package org.belrelix.wtplant.api.model

import java.time.Instant

data class ServerTimeData(
    val serverTime: Instant,
    val elapsedRealTimeMs: Long,
) {
    init {
        require(elapsedRealTimeMs > 0) { "elapsedRealTimeMs must be greater then 0" }
    }
}
