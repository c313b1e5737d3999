/*
 * Purchase-success event that fixes the name to event_purchase_success and passes every other
 * argument to the base event unchanged.
 */
package org.belrelix.wtplant.app.analytics.model.event

class SubsPurchaseCompletedEvent(
    bannerId: String?,
    skuData: PurchaseEventProductInfo,
    trialUsed: Boolean,
): BaseSubsPurchaseCompletedEvent(
    "event_purchase_success",
    bannerId,
    skuData,
    trialUsed,
)
