/*
 * Converts a price string to a rated price, by default yearly to weekly, and keeps the surrounding
 * text. calculateRatedPrice tries each strategy in turn, and the first one that finds, parses and
 * reformats a number has that number replaced in the original string.
 */
package org.belrelix.wtplant.app.view.subscription

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

private const val YEARLY_TO_WEEKLY_FACTOR = 0.0192300
private const val COMMA = ','
private const val DOT = '.'

/**
 * Grouped formats come before the plain one, which would otherwise find just 1,234 inside
 * 1,234.50.
 */
private fun getRatedPriceStrategies(): List<RatedPriceStrategy> {
    return listOf(
        SpaceGroupedDoublePriceStrategy,
        CommaGroupedDoublePriceStrategy,
        DotGroupedDoublePriceStrategy,
        DoublePriceStrategy,
    )
}

private fun RatedPriceStrategy.makeRatedPrice(originalPriceString: String, factor: Double): String? {
    matchPriceStringValue(originalPriceString)?.let { matchedPrice ->
        getPriceValue(matchedPrice)?.let { priceAsDouble ->
            val ratedPrice = formatNicely(priceAsDouble * factor, originalPriceString)
            // Replaces every occurrence of the matched text; for example, "1,234.50 USD" with
            // factor 0.5 gives "617.25 USD".
            return originalPriceString.replace(matchedPrice, ratedPrice)
        }
    }
    return null
}

internal fun String.matchPriceValue(regex: Regex): String? = regex.find(this)?.value

internal fun Double.formatGroupedNicely(groupingSeparator: Char?, decimalSeparator: Char): String {
    val instance: DecimalFormat
    DecimalFormatSymbols().also { symbols ->
        groupingSeparator?.let { symbols.groupingSeparator = groupingSeparator }
        symbols.decimalSeparator = decimalSeparator
        // The output always has two decimals. Symbols start from the default locale, so with null
        // grouping only the decimal mark is set.
        val pattern = if (groupingSeparator == null) "###0.00" else "#,##0.00"
        instance = DecimalFormat(pattern, symbols)
    }
    return instance.format(this)
}

fun calculateRatedPrice(price: String?, factor: Double = YEARLY_TO_WEEKLY_FACTOR): String? {
    if (price == null) {
        return null
    }
    if (factor == 1.0) {
        return price
    }
    getRatedPriceStrategies().forEach { strategy ->
        val ratedPriceString = strategy.makeRatedPrice(price, factor)
        if (ratedPriceString != null) {
            return ratedPriceString
        }
    }
    return null
}
