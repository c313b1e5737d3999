/*
 * One price notation: find the number text, parse it, and format a scaled value.
 */
package org.belrelix.wtplant.app.view.subscription

internal interface RatedPriceStrategy {

    fun matchPriceStringValue(price: String): String?

    fun getPriceValue(price: String): Double?

    fun formatNicely(price: Double, originalPrice: String): String
}
