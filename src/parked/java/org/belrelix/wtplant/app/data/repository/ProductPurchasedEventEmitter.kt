package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.billing.IBilling

/**
 * Emits the domain form of the [purchaseInfo] purchase to the repository's product-purchase flows.
 */
class ProductPurchasedEventEmitter(
    private val purchaseInfo: IBilling.PurchaseInfo,
    private val repository: BillingRepositoryImp,
) {

    /**
     * One domain object goes to both flows, and the consultation flow receives it only after the
     * first emit returns.
     */
    suspend fun emit() = with(repository) {
        val info = purchaseInfo.toDomain()

        _productPurchaseEventSuccess.emit(info)
        _consultationProductPurchased.emit(info)
    }
}
