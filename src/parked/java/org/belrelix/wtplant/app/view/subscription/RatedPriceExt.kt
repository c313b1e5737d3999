package org.belrelix.wtplant.app.view.subscription

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

private const val COMMA = ','
private const val DOT = '.'

// assuming that price string is yearly,
// so 0.01923 factor will multiply given price to covert it to weekly rate
private const val YEARLY_TO_WEEKLY_FACTOR = 0.01923

/**
 * The pattern always prints two decimals and drops a zero integer part. With ' ' and ','
 * separators, 1234.5 gives "1 234,50" and 0.5 gives ",50".
 */
@Suppress("SameParameterValue")
internal fun Double.formatGroupedNicely(
    groupingSeparator: Char,
    decimalSeparator: Char
): String {
    return DecimalFormat(
        "#,###.00",
        DecimalFormatSymbols().apply {
            this.groupingSeparator = groupingSeparator
            this.decimalSeparator = decimalSeparator
        }
    ).format(this)
}

// Tries each strategy in turn and replaces the first matched price with its value multiplied by [factor]
fun String.ratedPrice(
    factor: Double = YEARLY_TO_WEEKLY_FACTOR
): String? {
    // The first strategy that matches wins, so this order decides how an ambiguous price string is
    // read.
    var strategy: YearlyPriceByWeekStrategy = SpaceGroupedDoublePriceStrategy
    var priceString = strategy.matchPriceStringValue(this)
    if (priceString == null) {
        strategy = CommaGroupedDoublePriceStrategy
        priceString = strategy.matchPriceStringValue(this)
    }
    if (priceString == null) {
        strategy = DotGroupedDoublePriceStrategy
        priceString = strategy.matchPriceStringValue(this)
    }
    if (priceString == null) {
        strategy = DoublePriceStrategy
        priceString = strategy.matchPriceStringValue(this)
    }
    // Returns null when no strategy matches or the match can't be parsed. replace swaps every
    // occurrence of the matched text. For example, 100.00 becomes 100 * 0.01923 = 1.923, printed
    // as "1.92" with dot decimals.
    return priceString?.let { matched ->
        strategy.getPriceValue(matched)?.let { priceValue ->
            this.replace(matched, strategy.formatNicely(priceValue * factor, matched))
        }
    }
}


/**
 * Returns only the first match, or null.
 */
internal fun String.matchPriceValue(regex: Regex): String? {
    return regex.find(this)?.value
}
