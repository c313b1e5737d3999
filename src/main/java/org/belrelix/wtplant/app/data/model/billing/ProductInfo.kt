/*
 * Bundles a product id with its type and details; isConsumable stays mutable.
 */
package org.belrelix.wtplant.app.data.model.billing

data class ProductInfo(
    val productId: String,
    val type: ProductType,
    val productDetails: ProductDetails,
    var isConsumable: Boolean = false,
)
