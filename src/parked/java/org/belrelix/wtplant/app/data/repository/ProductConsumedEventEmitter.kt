package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.billing.IBilling

/**
 * Emits the domain form of the [purchaseConsumed] purchase to the repository's consumed-product flow.
 */
class ProductConsumedEventEmitter(
    private val repository: BillingRepositoryImp,
    private val purchaseConsumed: IBilling.PurchaseInfo
) {

    /**
     * Converts the purchase to its domain form on each call and emits it once to the
     * consumed-product flow.
     */
    suspend fun emit() {
        with(repository) {
            _productConsumedEventSuccess.emit(
                purchaseConsumed.toDomain()
            )
        }
    }
}
