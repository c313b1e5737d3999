/*
 * A Flow wrapper that yields only consumable purchases from its upstream flow, filtering through
 * ConsumablePurchaseCollector.
 */
package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConsumablePurchaseFlow(private val upstream: Flow<PurchaseInfo>) : Flow<PurchaseInfo> {

    override suspend fun collect(collector: FlowCollector<PurchaseInfo>) {
        // Every collection wraps the caller's collector in a new filter and collects the upstream
        // through it.
        upstream.collect(ConsumablePurchaseCollector(collector))
    }
}
