package org.belrelix.wtplant.app.data.datasources.local.billing_server

import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase
import org.belrelix.wtplant.database.WTPlantDatabase

class BillingServerLocalDataSource(
    private val database: WTPlantDatabase
) : IBillingServerLocalDataSource {

    override suspend fun clearData() {
        database.billingServerDao().clearData()
    }

    /**
     * Maps every stored row to the domain model; an empty table gives an empty list.
     */
    override suspend fun getAllData(): List<BillingServerPurchase> {
        return database.billingServerDao().getAllData().map {
            it.toDomain()
        }
    }

    /**
     * Only the three fields set in toData are persisted.
     */
    override suspend fun saveBillingData(billingServerPurchase: BillingServerPurchase) {
        database.billingServerDao().saveData(billingServerPurchase.toData())
    }
}
