/*
 * Maps each incoming recognition content to a diagnosing result through the repository and
 * forwards it downstream, sending DiagnosingResult.Empty when no result comes out.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition

class DiagnosingByTrackingTsMapCollector<T>(
    private val downstream: FlowCollector<DiagnosingResult>,
    private val repository: RecognitionHistoryRepositoryImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null from either filterDiagnoseResult or updateDiagnoseResult falls through to Empty,
        // so downstream gets exactly one emission per upstream value.
        val result = (value as Recognition.Content).let {
            repository.filterDiagnoseResult(it)
        }?.let { diagnosingResult ->
            repository.updateDiagnoseResult(diagnosingResult)
        } ?: DiagnosingResult.Empty
        downstream.emit(result)
    }
}
