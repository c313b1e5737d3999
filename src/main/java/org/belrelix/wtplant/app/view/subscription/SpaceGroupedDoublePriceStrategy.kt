/*
 * Handles prices grouped by plain, no-break or narrow no-break spaces with either decimal mark.
 * calculateRatedPrice tries it first; it strips every such space before parsing and writes the
 * groups back with a no-break space.
 */
package org.belrelix.wtplant.app.view.subscription

// 123 126.80 (or with other spaces)
internal object SpaceGroupedDoublePriceStrategy : RatedPriceStrategy {

    // plain, non-breakable and narrow non-breakable spaces
    private const val GROUPED_DOUBLE_REGEX_3 = "[0-9]{1,3}([ \u00A0\u202F][0-9]{3})+[.,][0-9]+"

    override fun matchPriceStringValue(price: String): String? = price.matchPriceValue(
        Regex(GROUPED_DOUBLE_REGEX_3)
    )

    override fun getPriceValue(price: String): Double? = Regex("[ \u00A0\u202F]").replace(price, "")
        .replace(',', '.') // in case we have 123 456,89
        .toDoubleOrNull()

    /**
     * The mark is chosen from the whole text passed in, not only the matched number, so a comma
     * anywhere in it selects a comma.
     */
    override fun formatNicely(price: Double, originalPrice: String): String {
        val decimalSeparator = if (originalPrice.contains(',')) {
            ','
        } else {
            '.'
        }
        // non-breakable space
        return price.formatGroupedNicely('\u00A0', decimalSeparator)
    }
}
