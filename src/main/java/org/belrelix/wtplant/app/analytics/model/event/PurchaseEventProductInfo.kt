/*
 * Value holding a purchased product's id, type, currency code and price.
 */
package org.belrelix.wtplant.app.analytics.model.event

data class PurchaseEventProductInfo(
    val productId: String,
    val type: String,
    val priceCurrencyCode: String,
    val price: Double,
)
