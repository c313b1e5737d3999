/*
 * Declares suspending calls that report a purchase to the billing server, split by whether it is
 * an in-app product or a subscription.
 */
package org.belrelix.wtplant.app.data.interactors.billing_server

import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo

interface IBillingServerInteractor {

    suspend fun sendPurchaseInfoInApp(
        purchaseInfo: PurchaseInfo
    )

    suspend fun sendPurchaseInfoSubscription(
        purchaseInfo: PurchaseInfo
    )

}
