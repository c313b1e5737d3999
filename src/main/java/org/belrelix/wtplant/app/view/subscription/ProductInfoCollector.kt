/*
 * Refreshes subscriptions on the view model whenever a product map arrives; the map's contents are
 * never read, only its arrival matters.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.billing.ProductInfo

class ProductInfoCollector(
    private val viewModel: DynamicSubscriptionViewModel
) : FlowCollector<Map<String, ProductInfo>> {

    override suspend fun emit(map: Map<String, ProductInfo>) {
        viewModel.updateSubscriptions()
    }

}
