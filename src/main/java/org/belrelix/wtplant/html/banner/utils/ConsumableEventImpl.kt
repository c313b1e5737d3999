package org.belrelix.wtplant.html.banner.utils

/**
 * Keeps one value and returns it on the first consume. Every later call returns null.
 */
internal data class ConsumableEventImpl<T> internal constructor(val data: T) : ConsumableEvent<T> {

    private var consumed = false

    override fun consume(): T? = if (consumed) null else {
        consumed = true
        data
    }

    /**
     * Equality also compares the consumed flag. Two events with the same data are equal only while
     * both are unconsumed or both are consumed, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ConsumableEventImpl<*>
        if (data != other.data) return false
        return consumed == other.consumed
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }
}
