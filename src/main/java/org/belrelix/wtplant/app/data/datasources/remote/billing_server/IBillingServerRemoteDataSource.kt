package org.belrelix.wtplant.app.data.datasources.remote.billing_server

import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase
import org.belrelix.wtplant.app.data.model.billing.BillingServerRetryStrategy

/**
 * Data source to send billing purchase data to server
 */
interface IBillingServerRemoteDataSource {
	/**
	 * Send billing purchase data to server
	 */
	suspend fun sendBillingInfo(billingServerPurchases: List<BillingServerPurchase>): BillingServerRetryStrategy
}
