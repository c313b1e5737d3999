/*
 * Exposes history lists as a flow of diagnosing info lists, handing each upstream list to
 * HistoryDiagnosingMapCollector, which emits exactly one list per upstream list.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition

class HistoryDiagnosingMapFlow(
    private val upstream: Flow<List<Recognition.Content>>,
    private val repository: RecognitionHistoryRepositoryImpl
) : Flow<List<DiagnosingResult.Info>> {

    /**
     * A new collector wrapping the caller's collector is built on every collect, so separate
     * collections share only the repository.
     */
    override suspend fun collect(collector: FlowCollector<List<DiagnosingResult.Info>>) {
        upstream.collect(
            HistoryDiagnosingMapCollector(collector, repository)
        )
    }
}
