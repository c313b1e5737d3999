/*
 * Handles each purchase emission in a fixed order: the purchase is first sent to tracking with its
 * info, and then the view model proceeds past the purchase.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo

class PurchasePremiumCollector(
    private val viewModel: DynamicSubscriptionViewModel
) : FlowCollector<PurchaseInfo> {

    override suspend fun emit(info: PurchaseInfo) {
        // This runs before proceedAfterPurchase.
        viewModel.trackProductPurchased(info)
        viewModel.proceedAfterPurchase()
    }

}
