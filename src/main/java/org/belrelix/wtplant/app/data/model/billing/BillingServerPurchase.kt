/*
 * Immutable purchase record: product id, purchase token and whether the product is a subscription.
 */
package org.belrelix.wtplant.app.data.model.billing

data class BillingServerPurchase(
    val productId: String,
    val purchaseToken: String,
    val isSubscription: Boolean
)
