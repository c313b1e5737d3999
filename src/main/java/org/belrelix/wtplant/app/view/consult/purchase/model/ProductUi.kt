/*
 * One consultation product as the purchase list shows it, with its discount in percent.
 */
package org.belrelix.wtplant.app.view.consult.purchase.model

import org.belrelix.wtplant.app.view.util.TextUi

data class ProductUi(
    val sku: String?,
    val productName: TextUi,
    val productPrice: TextUi,
    val discount: Int,
    val shouldDisplayDiscountBadge: Boolean,
)
