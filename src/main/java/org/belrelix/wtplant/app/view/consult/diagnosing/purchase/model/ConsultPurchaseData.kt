/*
 * Holds a product id and a count, serializable with kotlinx.serialization.
 */
package org.belrelix.wtplant.app.view.consult.diagnosing.purchase.model

import kotlinx.serialization.Serializable

@Serializable
data class ConsultPurchaseData(
    val count: Int,
    val productId: String
)
