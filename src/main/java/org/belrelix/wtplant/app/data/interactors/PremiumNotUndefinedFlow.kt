/*
 * Filters a premium-state flow so its collectors never receive UNDEFINED; when placed before
 * PremiumMapFlow, UNDEFINED is never reported as false.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.repository.IBillingRepository

public class PremiumNotUndefinedFlow(
    private val upstream: Flow<IBillingRepository.PremiumState>
) : Flow<IBillingRepository.PremiumState> {
    override suspend fun collect(collector: FlowCollector<IBillingRepository.PremiumState>) {
        upstream.collect(PremiumNotUndefinedCollector(collector))
    }
}
