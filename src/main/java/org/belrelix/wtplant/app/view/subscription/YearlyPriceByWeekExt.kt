/*
 * Turns a price string holding a yearly amount into one showing the per-week amount, keeping the
 * rest of the text unchanged. yearlyPriceByWeek tries four RatedPriceStrategy objects in a fixed
 * order and keeps the first one that finds a price substring. It then parses that substring with
 * the same strategy, divides by 52, rounds to cents, formats the result and puts it in place of
 * the matched text. The two top-level helpers format a Double with chosen separators and return a
 * regex's first match.
 */
package org.belrelix.wtplant.app.view.subscription

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToInt

private const val WEEKS_IN_YEAR = 52

private const val COMMA = ","
private const val DOT = "."

fun String.yearlyPriceByWeek(): String? {
    // The first strategy that matches is also used to parse and format, so the output keeps the
    // matched text's separator style.
    var strategy: RatedPriceStrategy = SpaceGroupedDoublePriceStrategy
    var resultStringValue: String? = strategy.matchPriceStringValue(this)
    if (resultStringValue == null) {
        strategy =  CommaGroupedDoublePriceStrategy
        resultStringValue = strategy.matchPriceStringValue(this)
    }
    if (resultStringValue == null) {
        strategy = DotGroupedDoublePriceStrategy
        resultStringValue = strategy.matchPriceStringValue(this)
    }
    if (resultStringValue == null) {
        strategy = DoublePriceStrategy
        resultStringValue = strategy.matchPriceStringValue(this)
    }

    resultStringValue ?: return null    // price value not found in source string
    val priceValue = strategy.getPriceValue(resultStringValue) ?: return null  // price value not double or not correct
    // Rounds to two decimals, e.g. 99.99 / 52 * 100 = 192.29 rounds to 192, giving 1.92.
    val resultPriceValueByWeek = (priceValue / WEEKS_IN_YEAR * 100).roundToInt() / 100.0
    val result = strategy.formatNicely(
        price = resultPriceValueByWeek,
        originalPrice = resultStringValue
    )
    // String.replace swaps every occurrence of the matched text, not only the first.
    return this.replace(resultStringValue, result)
}

fun formatGroupedNicely(
    price: Double,
    groupingSeparator: Char,
    decimalSeparator: Char
): String {
    val otherSymbols = DecimalFormatSymbols()
    otherSymbols.groupingSeparator = groupingSeparator
    otherSymbols.decimalSeparator = decimalSeparator
    // The pattern always prints two fraction digits, e.g. 1234.5 with ' ' and ',' gives "1
    // 234,50".
    return DecimalFormat("#,###.00", otherSymbols).format(price)
}

fun matchPriceValue(
    source: String,
    pattern: Regex
): String? { // return matched price or null
    // Returns the value of the first match anywhere in source, or null when nothing matches.
    pattern.find(source)?.value ?: return null
    return pattern.find(source)!!.value
}
