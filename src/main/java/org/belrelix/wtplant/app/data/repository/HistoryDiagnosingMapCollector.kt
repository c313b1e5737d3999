/*
 * Turns each emitted list of recognition contents into a list of diagnosing infos via the
 * repository and sends that list downstream.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition

class HistoryDiagnosingMapCollector<T>(
    private val downstream: FlowCollector<List<DiagnosingResult.Info>>,
    private val repository: RecognitionHistoryRepositoryImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Contents whose filter or update step yields null are dropped, so the output can be
        // shorter than the input; an empty input still emits an empty list.
        val result = mutableListOf<DiagnosingResult.Info>()
        (value as List<Recognition.Content>).forEach { input ->
            repository.filterDiagnoseResult(input)?.let {
                repository.updateDiagnoseResult(it)?.let { output ->
                    result.add(output)
                }
            }
        }
        downstream.emit(result)
    }
}
