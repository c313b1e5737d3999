/*
 * Sends a BillingServerPurchase through one suspend call that returns nothing.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase

interface IBillingServerRepository {
    suspend fun sendPurchaseInfo(billingServerPurchase: BillingServerPurchase)
}
