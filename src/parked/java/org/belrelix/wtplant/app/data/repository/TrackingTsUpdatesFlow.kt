/*
 * Adds a flow operator that turns each recognition content into an update result, lazily, only
 * while the returned flow is collected.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.Recognition

fun Flow<Recognition.Content>.trackingTsUpdatesFlow(
    impl: RecognitionHistoryRepositoryImpl,
) = object : Flow<UpdateResult> {
    // Each collect re-collects the upstream flow, so repository updates repeat for every
    // collector.
    override suspend fun collect(collector: FlowCollector<UpdateResult>) {
        this@trackingTsUpdatesFlow.collect(
            TrackingTsUpdatesCollector(collector, impl)
        )
    }
}
