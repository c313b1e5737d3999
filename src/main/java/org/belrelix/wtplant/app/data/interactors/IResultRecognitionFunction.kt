package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IResultRecognitionFunction : IInitializeRecognitionFunctionProvider {
    val resultRecognition: Flow<*>
    fun getRecognitionByTrackingTsUpdates(trackingTs: TrackingTs): Flow<*>
    /**
     * trackingId may be null and defaults to null when omitted.
     */
    fun doCancelRecognition(trackingId: String? = null)
    fun doTryAgainRecognition(imageId: Long)
}
