/*
 * Stores recognition history and exposes it as flows of identification and diagnosing entries.
 * Lookups per tracking timestamp come as flows whose element type is nullable, so they may emit
 * null. Auto-diagnose showings are recorded and queried per timestamp, and the whole history can
 * be synced with the server or cleared.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.data.datasources.model.IdentificationResult
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionResult
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfo

interface IRecognitionHistoryRepository {

    val historyIdentificationUpdates: Flow<List<Recognition.Content>>
    val historyDiagnosingUpdates: Flow<List<DiagnosingResult.Info>>

    suspend fun insertRecognition(recognition: Recognition.Content)
    /**
     * Returns Result, so a failed sync reaches the caller as a value.
     */
    suspend fun updateHistory(): Result<Unit>
    suspend fun hasFreeAutoDiagnose(): Boolean
    /**
     * Marks auto-diagnose as shown for this tracking timestamp; isAutoDiagnoseShowed reads that
     * mark back.
     */
    suspend fun autoDiagnoseShowed(trackingTs: TrackingTs)
    suspend fun isAutoDiagnoseShowed(trackingTs: TrackingTs): Boolean
    /**
     * One-shot lookup that also needs a server id and returns a non-null RecognitionResult, unlike
     * the flow lookups below.
     */
    suspend fun getIdentificationByTrackingTs(trackingTs: TrackingTs, serverId: String): RecognitionResult
    /**
     * Each of these flows follows a single tracking timestamp.
     */
    fun getIdentificationByTrackingTsUpdates(trackingTs: TrackingTs): Flow<IdentificationResult?>
    fun getRecognitionByTrackingTsUpdates(trackingTs: TrackingTs): Flow<Recognition.Content?>
    fun getDiagnosingByTrackingTsUpdates(trackingTs: TrackingTs): Flow<DiagnosingResult.Info?>
    suspend fun getRecognitionsHistoryServerObjectIds(): List<String>

    /**
     * The object info of a stored recognition's first identification; the recognition id is its
     * tracking timestamp.
     */
    suspend fun getObjectInfoByRecognitionId(recognitionId: Long): Result<ObjectInfo>

    suspend fun clearHistory()
}
