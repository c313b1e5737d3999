/*
 * Casts each upstream value to a recognition content and forwards only its identification result
 * downstream, one emission per upstream value.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition

internal class IdentificationByTrackingTsUpdatesCollector<T>(
    private val downstream: FlowCollector<IdentificationResult>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val recognition = value as Recognition.Content
        downstream.emit(recognition.identification)
    }
}
