/*
 * Holds one purchase record as plain values: acknowledgement and auto-renew flags, a state code, a
 * timestamp and nullable identifiers.
 */
package org.belrelix.wtplant.app.data.model

data class PurchaseItem(
    val developerPayload: String?,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String?,
    val originalJson: String?,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String?,
    val signature: String?,
    val sku: String?
)
