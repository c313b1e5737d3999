/*
 * Compact product summary carrying id, type, price text and trial length.
 */
package org.belrelix.wtplant.app.data.model.billing

data class ShortProductInfo(
    val productId: String,
    val type: ProductType,
    val price: String,
    val trialDays: Int,
    val isReal: Boolean
)
