/*
 * Maps each upstream premium state to a Boolean flag by wrapping the downstream collector in
 * PremiumFlagCollector on every collection.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumFlagFlow(
    private val upstream: Flow<Any>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PremiumFlagCollector(collector))
    }
}
