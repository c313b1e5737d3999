/*
 * Holds display and billing fields for one subscription product.
 */
package org.belrelix.wtplant.app.data.model.billing

import java.time.Period

data class ProductDetails(
    val title: String,
    val description: String,
    val freeTrailPeriod: Period,
    val price: String,
    val priceAmount: Double,
    val priceCurrencyCode: String,
    val subscriptionPeriod: Period,
) {
    /**
     * True for any nonzero trial period, negative ones included.
     */
    val hasTrial = !freeTrailPeriod.isZero
}
