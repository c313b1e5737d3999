/*
 * Turns the sku-to-discount map into ProductUi items for the purchase list. Each item takes its
 * title from its sku, and the badge shows only for a nonzero discount.
 */
package org.belrelix.wtplant.app.view.consult.purchase

import org.belrelix.wtplant.app.data.model.SkuData
import org.belrelix.wtplant.app.view.consult.purchase.model.ProductUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Only these two skus are known. Any other, including null, throws.
 */
private fun getPurchaseTitleTextUi(skuData: SkuData) = when (skuData.sku) {
    "consultation_1" -> R.string.consultation_one.toTextUi()
    "consultation_3" -> R.string.consultation_three.toTextUi()
    else -> throw IllegalArgumentException("Unknown sku")
}

/**
 * Items follow the map's entry order.
 */
fun toProductsUi(skuWithDiscounts: Map<SkuData, Int>) = skuWithDiscounts.entries.map { (key, discount) ->
    ProductUi(
        sku = key.sku,
        productName = getPurchaseTitleTextUi(key),
        productPrice = key.price.toTextUi(),
        discount = discount,
        shouldDisplayDiscountBadge = discount != 0,
    )
}
