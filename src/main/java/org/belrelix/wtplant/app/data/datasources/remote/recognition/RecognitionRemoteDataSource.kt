/*
 * Adapts domain-level recognition requests to the remote manager and turns its replies back into
 * domain results. Each recognition method splits the location into latitude and longitude and
 * converts the language into its transport form. For plants it also converts the category and the
 * ML id. The tracking timestamp is passed as milliseconds, and the reply is wrapped with asResult
 * and mapped to a Recognition. Config loading builds a request from speed and camera test results
 * and maps the reply to a RecognitionConfig.
 */
package org.belrelix.wtplant.app.data.datasources.remote.recognition

import org.belrelix.wtplant.api.manager.IRecognitionRemoteManager
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.api.response.ObjectTypeData
import org.belrelix.wtplant.app.data.datasources.model.CameraInfo
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionConfig
import org.belrelix.wtplant.app.data.datasources.model.SpeedTestResults
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.datasources.model.toDomain
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.datasources.remote.toData
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.MlId

class RecognitionRemoteDataSource(
    private val recognitionRemoteManager: IRecognitionRemoteManager
) : IRecognitionRemoteDataSource {

    override suspend fun cancelRecognition(trackingTs: TrackingTs) {
        // Only the timestamp's milliseconds reach the manager, and nothing is returned to the
        // caller.
        recognitionRemoteManager.cancelRecognition(trackingTs.milliseconds)
    }

    override suspend fun getRecognitionInsectResult(
        trackingTs: TrackingTs, useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        location: Location,
        lang: Lang,
        prem: Boolean
    ): Result<Recognition> {
        // Destructuring relies on the component order of the converted location: the first
        // component is sent as latitude and the second as longitude.
        val (latitude, longitude) = location.toData()
        return recognitionRemoteManager.getRecognitionInsectResult(
            trackingTs.milliseconds,
            useCloudflare,
            fragments,
            sharpness,
            brightness,
            latitude,
            longitude,
            lang.toData(),
            prem
        ).asResult().mapCatching { it.toDomain(ObjectTypeData.INSECT, trackingTs) }
    }

    override suspend fun getRecognitionResult(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        location: Location,
        lang: Lang,
        prem: Boolean,
        category: Category,
        checkPlantDiseases: Boolean,
        isDiagnosing: Boolean,
        mlId: MlId
    ): Result<Recognition> {
        val (latitude, longitude) = location.toData()
        return recognitionRemoteManager.getRecognitionPlantResult(
            trackingTs.milliseconds,
            useCloudflare,
            fragments,
            sharpness,
            brightness,
            latitude,
            longitude,
            lang.toData(),
            prem,
            category.toData(),
            checkPlantDiseases,
            isDiagnosing,
            mlId.mlIdCode
        ).asResult().mapCatching { it.toDomain(trackingTs, isDiagnosing) }
    }

    override suspend fun getRecognitionStoneResult(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        location: Location,
        lang: Lang,
        prem: Boolean
    ): Result<Recognition> {
        val (latitude, longitude) = location.toData()
        return recognitionRemoteManager.getRecognitionStoneResult(
            trackingTs.milliseconds,
            useCloudflare,
            fragments,
            sharpness,
            brightness,
            latitude,
            longitude,
            lang.toData(),
            prem
        ).asResult().mapCatching { it.toDomain(ObjectTypeData.STONE, trackingTs) }
    }

    /**
     * Net and cpu figures are sent only when the matching have check passes; otherwise that
     * argument is null. A null camera result becomes an empty list, so camera is never null in the
     * request.
     */
    override suspend fun loadRecognitionConfig(
        trackingTs: TrackingTs,
        configMarker: String,
        clientVersion: String,
        speedTestResults: SpeedTestResults,
        cameraTestResults: CameraInfo?
    ): Result<RecognitionConfig> {
        // The third constructor parameter keeps its default value
        val request = RecognitionConfigRequest(
            speedTestResults.takeIf { it.haveNetResult() }?.net,
            speedTestResults.takeIf { it.haveCpuResult() }?.cpu,
            marker = configMarker,
            version = clientVersion,
            camera = cameraTestResults?.toData() ?: emptyList()
        )

        return recognitionRemoteManager.getRecognitionConfig(trackingTs.milliseconds, request)
            .asResult()
            .map { it.toDomain() }
    }

    /**
     * Each supported resolution becomes one CameraResolution, keeping width before height, so 1920
     * by 1080 becomes CameraResolution(1920, 1080). With no supported resolutions the list is
     * empty.
     */
    private fun CameraInfo.toData(): List<RecognitionConfigRequest.CameraResolution> {
        return this.supportedResolutions.map { resolution ->
            RecognitionConfigRequest.CameraResolution(
                resolution.width,
                resolution.height
            )
        }
    }
}
