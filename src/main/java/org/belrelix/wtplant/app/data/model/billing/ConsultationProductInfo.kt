/*
 * Pairs a product identifier with an integer count for a consultation product.
 */
package org.belrelix.wtplant.app.data.model.billing

data class ConsultationProductInfo(
    val productId: String,
    val count: Int
)
