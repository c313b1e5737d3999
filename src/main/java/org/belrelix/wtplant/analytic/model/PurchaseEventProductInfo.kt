/*
 * Immutable purchase details: product id, type, currency code and price.
 */
package org.belrelix.wtplant.analytic.model

data class PurchaseEventProductInfo(
    val productId: String,
    val type: PurchaseEventProductType,
    val priceCurrencyCode: String,
    val price: Double
)
