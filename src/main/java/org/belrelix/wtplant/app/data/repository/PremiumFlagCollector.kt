/*
 * Adapts a Boolean collector so that it receives billing premium states as true or false flags.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.repository.IBillingRepository

class PremiumFlagCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a PremiumState throws ClassCastException; otherwise only PREMIUM
        // emits true.
        collector.emit((value as IBillingRepository.PremiumState) == IBillingRepository.PremiumState.PREMIUM)
    }
}
