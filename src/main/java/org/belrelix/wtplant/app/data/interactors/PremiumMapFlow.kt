/*
 * Turns a premium-state flow into a Boolean flow by wrapping each downstream collector in
 * PremiumMapCollector on collect.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.repository.IBillingRepository

public class PremiumMapFlow(
    private val upstream: Flow<IBillingRepository.PremiumState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PremiumMapCollector(collector))
    }
}
