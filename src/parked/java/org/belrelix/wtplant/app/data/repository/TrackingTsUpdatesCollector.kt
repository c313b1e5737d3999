/*
 * Wraps a downstream collector so that each recognition content is passed through
 * updateRecognitionContent on the history repository and the resulting update is emitted onward.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.Recognition

class TrackingTsUpdatesCollector(
    private val collector: FlowCollector<UpdateResult>,
    private val impl: RecognitionHistoryRepositoryImpl,
) : FlowCollector<Recognition.Content> {
    override suspend fun emit(value: Recognition.Content) {
        collector.emit(impl.updateRecognitionContent(value))
    }
}
