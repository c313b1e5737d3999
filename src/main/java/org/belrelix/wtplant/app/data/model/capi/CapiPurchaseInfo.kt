/*
 * Serializable purchase record holding a product or subscription id, a price and a currency.
 */
package org.belrelix.wtplant.app.data.model.capi

import kotlinx.serialization.Serializable

/**
 * Fields missing from input decode to their defaults, such as price 0.0.
 */
@Serializable
data class CapiPurchaseInfo(
    val productId: String? = null,
    val subscriptionId: String? = null,
    val price: Double = 0.0,
    val currency: String = "",
)
