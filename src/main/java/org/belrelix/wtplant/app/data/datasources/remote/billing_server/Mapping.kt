package org.belrelix.wtplant.app.data.datasources.remote.billing_server

import org.belrelix.wtplant.api.request.BillingServerRequest
import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase

/**
 * The purchase order is kept, and an empty list sends an empty purchases list.
 */
fun List<BillingServerPurchase>.toApiRequest() = BillingServerRequest(
    purchases = map { it.toSubs() }
)

private fun BillingServerPurchase.toSubs() = BillingServerRequest.Purchase(
    productId = productId,
    purchaseToken = purchaseToken,
    isSubscription = isSubscription,
)
