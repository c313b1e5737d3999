/*
 * Handles prices grouped by dots with a comma decimal. For example, 1.234,50 loses its dots, its
 * comma becomes a dot, it parses as 1234.5, and it is reformatted back as 1.234,50.
 */
package org.belrelix.wtplant.app.view.subscription

// 123.126,80
internal object DotGroupedDoublePriceStrategy : RatedPriceStrategy {

    private const val GROUPED_DOUBLE_REGEX_2 = "[0-9]{1,3}(\\.[0-9]{3})+\\,[0-9]+"

    override fun matchPriceStringValue(price: String): String? = price.matchPriceValue(
        Regex(GROUPED_DOUBLE_REGEX_2)
    )

    override fun getPriceValue(price: String): Double? = price.replace(".", "")
        .replace(',', '.')
        .toDoubleOrNull()

    override fun formatNicely(price: Double, originalPrice: String): String = price.formatGroupedNicely('.', ',')
}
