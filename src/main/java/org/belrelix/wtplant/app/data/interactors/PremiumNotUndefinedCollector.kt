/*
 * Forwards every premium state except UNDEFINED to the wrapped collector; UNDEFINED values are
 * silently dropped, so downstream sees only resolved states.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.repository.IBillingRepository

public class PremiumNotUndefinedCollector<T : IBillingRepository.PremiumState>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(state: T) {
        if (state != IBillingRepository.PremiumState.UNDEFINED) {
            collector.emit(state)
        }
    }
}
