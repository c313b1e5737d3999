/*
 * Contract for local storage of billing server purchases, letting callers clear, list or save them
 * without depending on the database type.
 */
package org.belrelix.wtplant.app.data.datasources.local.billing_server

import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase

interface IBillingServerLocalDataSource {

    suspend fun clearData()

    suspend fun getAllData(): List<BillingServerPurchase>

    suspend fun saveBillingData(billingServerPurchase: BillingServerPurchase)
}
