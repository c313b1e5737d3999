/*
 * Filters a purchase flow down to the premium product IDs named in BillingConfig. Collecting it
 * wraps the downstream collector in a private filtering collector, so nothing is buffered and the
 * purchases it keeps arrive in upstream order.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo

class PurchaseInfoFilterFlow(
    private val upstream: Flow<PurchaseInfo>
) : Flow<PurchaseInfo> {

    override suspend fun collect(collector: FlowCollector<PurchaseInfo>) {
        upstream.collect(FilterCollector(collector))
    }

    private class FilterCollector(
        private val collector: FlowCollector<PurchaseInfo>
    ) : FlowCollector<PurchaseInfo> {

        override suspend fun emit(value: PurchaseInfo) {
            // Only purchases of the known premium products are passed on
            if (value.productId != BillingConfig.SKU_PREMIUM_MONTHLY &&
                value.productId != BillingConfig.SKU_PREMIUM_YEARLY &&
                value.productId != BillingConfig.SKU_PREMIUM_INAPP &&
                value.productId != BillingConfig.SKU_PREMIUM_TEST_INAPP
            ) return

            // Runs in the upstream's emitting coroutine, so a slow downstream collector suspends
            // the upstream producer.
            collector.emit(value)
        }
    }

}
