/*
 * Forwards purchase details to the billing server repository, converting each PurchaseInfo into a
 * BillingServerPurchase whose subscription flag depends only on which method is called: false for
 * in-app purchases, true for subscriptions.
 */
package org.belrelix.wtplant.app.data.interactors.billing_server

import org.belrelix.wtplant.app.data.model.billing.PurchaseInfo
import org.belrelix.wtplant.app.repository.IBillingServerRepository

internal class BillingServerInteractor(
    private val billingServerRepository: IBillingServerRepository
) : IBillingServerInteractor {

    override suspend fun sendPurchaseInfoInApp(
        purchaseInfo: PurchaseInfo
    ) {
        billingServerRepository.sendPurchaseInfo(
            purchaseInfo.toBillingServerPurchase(false)
        )
    }

    override suspend fun sendPurchaseInfoSubscription(
        purchaseInfo: PurchaseInfo
    ) {
        billingServerRepository.sendPurchaseInfo(
            purchaseInfo.toBillingServerPurchase(true)
        )
    }

}
