package org.belrelix.wtplant.app.data.datasources.model

import java.util.Date

/**
 * Tracking timestamp in milliseconds, wrapping a [Long] to make sure that this value is timestamp of tracking.
 */
data class TrackingTs(
    val milliseconds: Long = NOT_INITIALIZE
) {
    constructor(key: String) : this(toValue(key))

    val isInitialized
        get() = milliseconds != NOT_INITIALIZE

    fun toDate(): Date = Date(milliseconds)

    /**
     * Round-trips with the String constructor: TrackingTs("1500").toKey() gives "1500".
     */
    fun toKey(): String = milliseconds.toString()

    companion object {
        private const val NOT_INITIALIZE = -1L
        // Unparseable keys such as "abc" or "" become -1, an uninitialized timestamp, instead of
        // throwing.
        private fun toValue(key: String): Long {
            return try {
                key.toLong()
            } catch (exception: NumberFormatException) {
                -1
            }
        }
    }
}
