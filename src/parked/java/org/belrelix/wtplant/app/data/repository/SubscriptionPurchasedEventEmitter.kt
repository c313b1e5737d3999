package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.repository.IBillingRepository
import org.belrelix.wtplant.billing.IBilling

/**
 * Syncs purchases and emits the premium state and the domain forms of the [purchaseInfo] purchase.
 */
internal class SubscriptionPurchasedEventEmitter(
    private val repository: BillingRepositoryImp,
    private val purchaseInfo: IBilling.PurchaseInfo
) {

    /**
     * Steps run in order, with purchases synced before the premium state is emitted; if syncing
     * throws, none of the three emissions happen.
     */
    suspend fun emit() = with(repository) {
        qonversionAnalytics.syncPurchases()
        _premiumState.emit(IBillingRepository.PremiumState.PREMIUM)
        _subscriptionPurchaseEventSuccess.emit(purchaseInfo.toDomain())
        _activeSubscriptionInfo.emit(
            purchaseInfo.productInfo.toDomain(purchaseInfo.purchaseTime)
        )
    }
}
