/*
 * Handles prices grouped by commas with a dot decimal, such as 1,234.50. It matches the number,
 * strips the commas to parse 1234.5, and reformats the result in the same style.
 */
package org.belrelix.wtplant.app.view.subscription

// 123,126.80
internal object CommaGroupedDoublePriceStrategy : RatedPriceStrategy {

    private const val GROUPED_DOUBLE_REGEX_1 = "[0-9]{1,3}(\\,[0-9]{3})+\\.[0-9]+"

    override fun matchPriceStringValue(price: String): String? = price.matchPriceValue(
        Regex(GROUPED_DOUBLE_REGEX_1)
    )

    override fun getPriceValue(price: String): Double? = price.replace(",", "").toDoubleOrNull()

    override fun formatNicely(price: Double, originalPrice: String): String = price.formatGroupedNicely(',', '.')
}
