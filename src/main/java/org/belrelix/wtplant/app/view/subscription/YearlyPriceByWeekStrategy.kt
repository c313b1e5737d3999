package org.belrelix.wtplant.app.view.subscription

/**
 * Finds, parses and formats a price value within a price string,
 * where a grouping form is likely to be space/comma/dot-separators.
 */
internal interface YearlyPriceByWeekStrategy {
    /**
     * Returns the matched substring, or null so the caller tries the next strategy.
     */
    fun matchPriceStringValue(price: String): String?
    fun getPriceValue(price: String): Double?
    fun formatNicely(price: Double, originalPrice: String): String
}
