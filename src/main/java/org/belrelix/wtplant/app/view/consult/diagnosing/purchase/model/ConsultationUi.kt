/*
 * Holds one product's id, its name and price as TextUi, a discount value, and whether to show a
 * discount badge.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.purchase.model

import org.belrelix.wtplant.app.view.util.TextUi

data class ConsultationUi(
    val productId: String,
    val productName: TextUi,
    val productPrice: TextUi,
    val discount: Int,
    val shouldDisplayDiscountBadge: Boolean,
)
