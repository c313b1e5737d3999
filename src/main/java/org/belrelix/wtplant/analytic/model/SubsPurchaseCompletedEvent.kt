/*
 * Subscription purchase event that fixes the name to "event_purchase_success" and passes every
 * other argument unchanged to the base event.
 */
package org.belrelix.wtplant.analytic.model

class SubsPurchaseCompletedEvent(
    bannerId: String?,
    orderId: String?,
    productInfo: PurchaseEventProductInfo,
    trialUsed: Boolean
) : BasePurchaseCompletedEvent(EVENT_PURCHASE_SUCCESS, bannerId, orderId, productInfo, trialUsed) {

    companion object {
        private const val EVENT_PURCHASE_SUCCESS = "event_purchase_success"
    }
}
