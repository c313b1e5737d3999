/*
 * Saves a billing purchase locally, then schedules a WorkManager background worker to deliver it
 * to the billing server, so the repository itself does no network work.
 */
package org.belrelix.wtplant.app.data.repository

import androidx.work.WorkManager

import org.belrelix.wtplant.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase
import org.belrelix.wtplant.app.data.workers.BillingServerWorker
import org.belrelix.wtplant.app.data.workers.enqueueUniqueBillingServerWorkIn
import org.belrelix.wtplant.app.repository.IBillingServerRepository

class BillingServerRepositoryImpl(
    private val workManager: WorkManager,
    private val billingServerLocalDataSource: IBillingServerLocalDataSource,
) : IBillingServerRepository {
    override suspend fun sendPurchaseInfo(billingServerPurchase: BillingServerPurchase) {
        billingServerLocalDataSource.saveBillingData(billingServerPurchase)

        // Runs only after the save has finished, so the purchase is already stored before any work
        // request is queued.
        BillingServerWorker.createBillingServerWorkRequest().enqueueUniqueBillingServerWorkIn(workManager)
    }
}
