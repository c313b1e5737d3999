/*
 * Pushes each purchase data snapshot to the interactor's purchase tracker, unpacking its fields as
 * named arguments.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector

internal class PremiumPurchaseCollector(private val interactor: IterableInteractor) :
    FlowCollector<IterableInteractor.PurchaseData> {

    override suspend fun emit(value: IterableInteractor.PurchaseData) {
        with(value) {
            // Null date and periods are passed as they are, so a missing subscription still
            // reports the purchased status.
            interactor.purchaseEventsTracker.updatePurchaseState(
                purchaseDate = purchaseDate,
                subscriptionPeriod = subscriptionPeriod,
                trialPeriod = trialPeriod,
                purchased = purchased
            )
        }
    }
}
