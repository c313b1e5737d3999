package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IRecognitionHistoryRepository {

    val historyIdentificationUpdates: Flow<List<Recognition>>
    val historyDiagnosingUpdates: Flow<List<Recognition>>

    suspend fun insertRecognition(recognition: Recognition.Content)
    suspend fun updateHistory(): Result<Unit>
    suspend fun hasFreeAutoDiagnose(): Boolean
    suspend fun autoDiagnoseShowed(trackingTs: TrackingTs)
    suspend fun isAutoDiagnoseShowed(trackingTs: TrackingTs): Boolean
    /**
     * Unlike the other lookups here, this returns RecognitionResult directly rather than a Result.
     */
    suspend fun getIdentificationByTrackingTs(trackingTs: TrackingTs, serverId: String): RecognitionResult
    /**
     * These three return a Flow of Result, so a failure arrives as an emitted value, not as an
     * exception from the flow.
     */
    fun getIdentificationByTrackingTsUpdates(trackingTs: TrackingTs): Flow<Result<List<Recognition>>>
    fun getRecognitionByTrackingTsUpdates(trackingTs: TrackingTs): Flow<Result<List<Recognition.Content>>>
    fun getDiagnosingByTrackingTsUpdates(trackingTs: TrackingTs): Flow<Result<List<Recognition>>>
    suspend fun getRecognitionsHistoryServerObjectIds(): List<String>

    suspend fun clearHistory()
}
