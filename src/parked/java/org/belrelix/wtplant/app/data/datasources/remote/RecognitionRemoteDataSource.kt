package org.belrelix.wtplant.app.data.datasources.remote

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.app.data.datasources.model.Camera
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionConfig
import org.belrelix.wtplant.app.data.datasources.model.SpeedTestResults
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.model.toDomain

class RecognitionRemoteDataSource(
    private val remoteManager: RemoteManager
) : IRecognitionRemoteDataSource {

    override suspend fun loadRecognitionConfig(
        trackingTs: TrackingTs,
        configMarker: String,
        clientVersion: String,
        speedTestResults: SpeedTestResults,
        cameraTestResults: Camera
    ): DataResult<RecognitionConfig> {
        // Speed and CPU figures are sent only when SpeedTestResults reports having them; otherwise
        // that field is null. Camera resolutions go through Camera.toData.
        return remoteManager.getRecognitionConfig(
            trackingTs = trackingTs.milliseconds,
            request = RecognitionConfigRequest(
                speed = if (speedTestResults.haveNetResult()) speedTestResults.net else null,
                cpu = if (speedTestResults.haveCpuResult()) speedTestResults.cpu else null,
                wtConfigMarker = configMarker,
                clientVersion = clientVersion,
                cameraResolutions = cameraTestResults.toData()
            )
        ).map { it.toDomain() }
    }

    override suspend fun getRecognitionResult(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        location: Location,
        lang: String,
        prem: Boolean
    ): DataResult<Recognition> {
        // Destructures the pair from the private Location.toData below; both values are null when
        // the location is NotAvailable.
        val (lat, lon) = location.toData()
        return remoteManager.getRecognitionResult(
            trackingTs = trackingTs.milliseconds,
            useCloudflare = useCloudflare,
            fragments = fragments,
            sharpness = sharpness,
            brightness = brightness,
            lat = lat,
            lon = lon,
            lang = lang,
            prem = prem
        ).map { it.toDomain(trackingTs) }
    }

    override suspend fun cancelRecognition(trackingTs: TrackingTs) {
        remoteManager.cancelRecognition(trackingTs.milliseconds)
    }

    /**
     * The when is exhaustive over Available and NotAvailable with no else branch; Available yields
     * its lat and lon, NotAvailable yields two nulls.
     */
    private fun Location.toData(): Pair<Double?, Double?> {
        return when (this) {
            is Location.Available -> Pair(lat, lon)
            Location.NotAvailable -> Pair(null, null)
        }
    }

}
