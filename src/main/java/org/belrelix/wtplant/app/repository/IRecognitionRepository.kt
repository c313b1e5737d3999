/*
 * Drives image recognition sessions keyed by tracking timestamp. Config is initialized and warmed
 * up, or reset together with the previous recognition data. A recognition is started by image id,
 * its state is observed as a flow, and it can be cancelled or the session cleared. Calls for
 * plants, stones and insects take sharpness, brightness and the prem flag and return a Result.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.Category
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IRecognitionRepository {

    /**
     * The smallest supported image side; as a StateFlow it can be read at once or observed for
     * changes.
     */
    val minimalSupportedImageSide: StateFlow<ImageSide>

    suspend fun initConfigAndWarmUp(trackingTs: TrackingTs)
    suspend fun checkReceivedConfig(): Boolean
    suspend fun resetPrevRecognizeDataInitConfigAndWarmUp(trackingTs: TrackingTs)
    suspend fun startNewRecognitionByImageId(trackingTs: TrackingTs, imageId: Long, isTest: Boolean = false)
    fun loadRecognitionSession(trackingTs: TrackingTs): Flow<RecognizeState>
    suspend fun clearRecognitionSession()
    suspend fun cancelRecognition(trackingTs: TrackingTs)

    /**
     * Only plant recognition also takes a category and flags for disease checking and diagnosing.
     */
    suspend fun recognizePlant(
        trackingTs: TrackingTs,
        imageId: Long,
        sharpness: Double,
        brightness: Double,
        prem: Boolean,
        category: Category,
        checkPlantDiseases: Boolean,
        isDiagnosing: Boolean
    ): Result<PlantRecognitionResult>

    suspend fun recognizeStone(
        trackingTs: TrackingTs,
        imageId: Long,
        sharpness: Double,
        brightness: Double,
        prem: Boolean
    ): Result<StoneRecognitionResult>

    suspend fun recognizeInsect(
        trackingTs: TrackingTs,
        imageId: Long,
        sharpness: Double,
        brightness: Double,
        prem: Boolean
    ): Result<InsectsRecognitionResult>
}
