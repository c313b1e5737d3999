/*
 * Wraps a downstream collector so that each upstream list of recognition contents becomes one list
 * of identification results. Each content that is not diagnosing is first passed to
 * updateRecognitionContent, then rebuilt with dynamic data before the list is emitted.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition

internal class HistoryIdentificationUpdatesCollector<T>(
    private val downstream: FlowCollector<List<IdentificationResult>>,
    private val impl: RecognitionHistoryRepositoryImpl
) : FlowCollector<T> {

    override suspend fun emit(contents: T) {
        val allValues = mutableListOf<IdentificationResult>()
        (contents as List<Recognition.Content>).forEach { content ->
            // Contents that are still being diagnosed are left out
            if (content.isDiagnosing) {
                return@forEach
            }

            impl.updateRecognitionContent(content)

            // Index 0 takes the content's own dynamic data, and the others come from the object
            // repository cache by server object id. For example, three identifications give one
            // from the content and two from the cache.
            val identifications = content.identification.identifications.mapIndexed { index, identification ->
                if (index == 0) {
                    identification.copy(
                        dynamicData = content.dynamicDataByFirstIdentification
                    )
                } else {
                    identification.copy(
                        dynamicData = impl.objectRepository.getDynamicDataFromCache(
                            identification.serverObjectId
                        )
                    )
                }
            }
            allValues.add(
                content.identification.copy(
                    identifications = identifications,
                    category = content.category
                )
            )
        }
        // Emits once per upstream value, and emits an empty list if every content was skipped.
        downstream.emit(allValues)
    }
}
