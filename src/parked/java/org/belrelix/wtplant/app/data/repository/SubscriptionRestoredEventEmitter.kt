package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.billing.IBilling

/**
 * Emits the premium state and the active subscription info of the restored [purchaseInfo] purchase.
 */
class SubscriptionRestoredEventEmitter(
    private val repository: BillingRepositoryImp,
    private val purchaseInfo: IBilling.PurchaseInfo
) {

    /**
     * Unlike a new purchase, a restore does not sync purchases or emit a purchase-success event;
     * only the premium state and subscription info change.
     */
    suspend fun emit() {
        with(repository) {
            _premiumState.emit(IBillingRepository.PremiumState.PREMIUM)
            _activeSubscriptionInfo.emit(
                purchaseInfo.productInfo.toDomain(purchaseInfo.purchaseTime)
            )
        }
    }
}
