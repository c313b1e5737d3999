/*
 * Exposes an upstream flow as identification results. Each collect call wraps the caller's
 * collector in a new IdentificationByTrackingTsUpdatesCollector and collects upstream with it, so
 * nothing runs until collected.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult

internal class IdentificationByTrackingTsUpdatesFlow<T>(
    private val upstream: Flow<T>
) : Flow<IdentificationResult> {

    override suspend fun collect(collector: FlowCollector<IdentificationResult>) {
        upstream.collect(
            IdentificationByTrackingTsUpdatesCollector(
                downstream = collector
            )
        )
    }

}
