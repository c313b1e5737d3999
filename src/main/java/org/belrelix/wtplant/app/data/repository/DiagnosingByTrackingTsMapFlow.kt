/*
 * Wraps a flow of recognition contents so that collecting it yields one diagnosing result per
 * content, by passing upstream emissions through DiagnosingByTrackingTsMapCollector.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition

class DiagnosingByTrackingTsMapFlow(
    private val upstream: Flow<Recognition.Content>,
    private val repository: RecognitionHistoryRepositoryImpl
) : Flow<DiagnosingResult> {

    /**
     * The upstream is collected again on every call, each time with a new collector that wraps the
     * caller's one.
     */
    override suspend fun collect(collector: FlowCollector<DiagnosingResult>) =
        upstream.collect(
            DiagnosingByTrackingTsMapCollector(collector, repository)
        )
}
