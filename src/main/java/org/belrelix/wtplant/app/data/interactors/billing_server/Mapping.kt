/*
 * Copies a purchase's product id and token into the server-side purchase model; the subscription
 * flag is supplied by the caller rather than read from PurchaseInfo.
 */
package org.belrelix.wtplant.app.data.interactors.billing_server

import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase
import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo

internal fun PurchaseInfo.toBillingServerPurchase(
    isSubscription: Boolean
): BillingServerPurchase {
    return BillingServerPurchase(
        productId = productId,
        purchaseToken = purchaseToken,
        isSubscription = isSubscription
    )
}
