/*
 * Immutable record of one purchase, bundling its ProductInfo with order, token, signature and
 * state fields.
 */
package org.belrelix.wtplant.app.data.model.billing

/**
 * isConsumed defaults to false unless a caller passes it explicitly.
 */
data class PurchaseInfo(
    val productInfo: ProductInfo,
    val purchaseState: Int,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String?,
    val originalJson: String,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseToken: String,
    val signature: String,
    val productId: String,
    val isConsumed: Boolean = false
)
