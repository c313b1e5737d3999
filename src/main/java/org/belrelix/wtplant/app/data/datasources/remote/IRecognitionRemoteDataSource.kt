/*
 * Declares the remote calls of a recognition session, each keyed by a TrackingTs: loading a
 * recognition config, fetching a recognition result, and cancelling. Both loads suspend and return
 * their outcome wrapped in DataResult.
 */
package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.datasources.model.Camera
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionConfig
import org.belrelix.wtplant.app.data.datasources.model.SpeedTestResults
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IRecognitionRemoteDataSource {
    suspend fun loadRecognitionConfig(
        trackingTs: TrackingTs,
        configMarker: String,
        clientVersion: String,
        speedTestResults: SpeedTestResults,
        cameraTestResults: Camera
    ): DataResult<RecognitionConfig>

    suspend fun getRecognitionResult(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        location: Location,
        lang: String,
        prem: Boolean
    ): DataResult<Recognition>

    /**
     * Unlike the two loads, this returns no DataResult, so callers get no outcome of the cancel.
     */
    suspend fun cancelRecognition(trackingTs: TrackingTs)
}
