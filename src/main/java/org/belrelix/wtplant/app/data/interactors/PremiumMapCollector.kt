/*
 * Maps each premium state to a boolean that is true only for PREMIUM, so UNDEFINED and every other
 * state emit false rather than being dropped.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.repository.IBillingRepository

public class PremiumMapCollector<T: IBillingRepository.PremiumState>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(state: T) {
        val isPremium = state == IBillingRepository.PremiumState.PREMIUM
        collector.emit(isPremium)
    }
}
