/*
 * Ties a Capi to a price and a currency string.
 */
package org.belrelix.wtplant.app.data.model.capi

data class CapiPurchase(
    val capi: Capi,
    val price: Double,
    val currency: String,
)
