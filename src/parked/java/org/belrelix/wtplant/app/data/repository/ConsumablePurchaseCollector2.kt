/*
 * Passes a purchase to the wrapped downstream collector only if its product id appears among the
 * consumable keys; other purchases are discarded silently.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.providers.BillingProduct

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only purchases of consumable products.
 */
internal class ConsumablePurchaseCollector2(private val downstream: FlowCollector<PurchaseInfo>) : FlowCollector<PurchaseInfo> {

    override suspend fun emit(value: PurchaseInfo) {
        // The keys are looked up on each emit rather than held in a field, so each purchase is
        // checked against the current key set.
        val consumables = BillingProduct.ProductIdsProvider_2.getConsumableKeys()

        if (consumables.contains(value.productId)) {
            downstream.emit(value)
        }
    }
}
