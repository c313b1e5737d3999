/*
 * Declares the shared result contract: a flow pairing tracking timestamps with recognition state,
 * per-timestamp updates, cancel and retry by image id.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IResultRecognitionFunction : IInitializeRecognitionFunctionProvider {
    val resultRecognition: Flow<Pair<TrackingTs, RecognitionState<Recognition.Content>>>
    fun getRecognitionByTrackingTsUpdates(trackingTs: TrackingTs): Flow<*>
    /**
     * trackingId defaults to null, so callers may cancel without naming one.
     */
    fun doCancelRecognition(trackingId: String? = null)
    fun doTryAgainRecognition(imageId: Long)
}
