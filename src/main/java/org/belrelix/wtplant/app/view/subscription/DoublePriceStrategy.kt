/*
 * Last-resort handler for ungrouped prices such as 12,99 or 12.99, which calculateRatedPrice tries
 * last. It parses either decimal mark and reformats without grouping, keeping a comma when the
 * original text has one.
 */
package org.belrelix.wtplant.app.view.subscription

// 123126.80
internal object DoublePriceStrategy : RatedPriceStrategy {

    private const val DOUBLE_REGEX = "[0-9]{1,13}([.,][0-9]+)"

    override fun matchPriceStringValue(price: String): String? = price.matchPriceValue(
        Regex(DOUBLE_REGEX)
    )

    override fun getPriceValue(price: String): Double? = price.replace(',', '.').toDoubleOrNull()

    override fun formatNicely(price: Double, originalPrice: String): String {
        val decimalSeparator = if (originalPrice.contains(',')) ',' else '.'
        return price.formatGroupedNicely(null, decimalSeparator = decimalSeparator)
    }
}
