/*
 * Declares the suspending remote calls for recognition: three result requests split by kind, a
 * configuration load and a cancellation, each taking a TrackingTs. Results and config come back
 * wrapped in Result, while cancelRecognition returns no value.
 */
package org.belrelix.wtplant.app.data.datasources.remote.recognition

import org.belrelix.wtplant.app.data.datasources.model.CameraInfo
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionConfig
import org.belrelix.wtplant.app.data.datasources.model.SpeedTestResults
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.MlId

interface IRecognitionRemoteDataSource {
    /**
     * Only this general request takes a category, the disease-check and diagnosing flags and an
     * MlId. The stone and insect variants below take the same remaining parameters in the same
     * order.
     */
    suspend fun getRecognitionResult(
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
    ): Result<Recognition>

    suspend fun getRecognitionStoneResult(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        location: Location,
        lang: Lang,
        prem: Boolean,
    ): Result<Recognition>

    suspend fun getRecognitionInsectResult(
        trackingTs: TrackingTs,
        useCloudflare: Boolean,
        fragments: Int,
        sharpness: Double,
        brightness: Double,
        location: Location,
        lang: Lang,
        prem: Boolean,
    ): Result<Recognition>

    /**
     * cameraTestResults is nullable, so the config can be requested without any camera
     * information. Speed test results are always required.
     */
    suspend fun loadRecognitionConfig(
        trackingTs: TrackingTs,
        configMarker: String,
        clientVersion: String,
        speedTestResults: SpeedTestResults,
        cameraTestResults: CameraInfo?,
    ): Result<RecognitionConfig>

    /**
     * Takes only the TrackingTs and returns Unit, so the caller gets no signal about whether
     * anything was cancelled.
     */
    suspend fun cancelRecognition(
        trackingTs: TrackingTs
    )
}
