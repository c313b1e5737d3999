/*
 * Exposes an upstream flow as lists of identification results. Each collect call subscribes
 * upstream with a new HistoryIdentificationUpdatesCollector wrapping the caller's collector, so no
 * work runs until collection starts.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult

internal class HistoryIdentificationUpdatesFlow<T>(
    private val upstream: Flow<T>,
    private val impl: RecognitionHistoryRepositoryImpl
) : Flow<List<IdentificationResult>> {

    override suspend fun collect(collector: FlowCollector<List<IdentificationResult>>) {
        upstream.collect(
            HistoryIdentificationUpdatesCollector(
                downstream = collector,
                impl = impl
            )
        )
    }
}
