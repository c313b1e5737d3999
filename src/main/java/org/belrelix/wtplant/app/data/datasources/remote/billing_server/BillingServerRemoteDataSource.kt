/*
 * Sends purchases to the billing server and turns the outcome into a retry strategy: success, a
 * final failure that should not be retried, or retry.
 */
package org.belrelix.wtplant.app.data.datasources.remote.billing_server

import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase
import org.belrelix.wtplant.app.data.model.billing.BillingServerRetryStrategy
import org.belrelix.wtplant.app.data.model.error.RemoteException

class BillingServerRemoteDataSource(
    private val remoteManager: IRemoteManager
) : IBillingServerRemoteDataSource {

    override suspend fun sendBillingInfo(
        billingServerPurchases: List<BillingServerPurchase>
    ): BillingServerRetryStrategy {
        val request = billingServerPurchases.toApiRequest()

        // The return inside onFailure leaves sendBillingInfo itself, so SUCCESS below is reached
        // only when the send succeeded.
        remoteManager.sendBillingServerData(request).asResult().onFailure { exception ->
            return if (exception is RemoteException && exception.code in setOf(400, 404)) { // bad request or page not found
                BillingServerRetryStrategy.FAILURE
            } else BillingServerRetryStrategy.RETRY
        }

        return BillingServerRetryStrategy.SUCCESS
    }
}
