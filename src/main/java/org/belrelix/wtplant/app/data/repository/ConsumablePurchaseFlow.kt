package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo

import ra.g_2
import ra.h_2

internal class ConsumablePurchaseFlow(private val upstream: g_2<PurchaseInfo>) : g_2<PurchaseInfo> {

    /**
     * Each collect wraps the given collector so that only consumable purchases reach it.
     */
    override suspend fun collect(collector: h_2<PurchaseInfo>) {
        upstream.collect(ConsumablePurchaseCollector(collector))
    }
}
