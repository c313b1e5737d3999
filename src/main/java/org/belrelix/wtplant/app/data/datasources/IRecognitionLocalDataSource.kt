package org.belrelix.wtplant.app.data.datasources

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.ImageStatus
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.database.model.RecognitionSession

/**
 * The running recognition kept in the database: one session (its tracking key and status) and the
 * identification results of the last recognition.
 */
interface IRecognitionLocalDataSource {
    fun loadRecognitionSession(trackingTs: TrackingTs): Flow<RecognitionSession?>

    /** Stores the identifications and gives them back with their database ids. */
    suspend fun insertRecognitionResults(content: Recognition.Content): Recognition.Content

    /** Replaces any previous session with a new, not yet processed one. */
    suspend fun startNewRecognitionSession(trackingTs: TrackingTs)

    suspend fun updateSessionByImageStatus(trackingTs: TrackingTs, imageStatus: ImageStatus)

    suspend fun updateSessionStatus(trackingTs: TrackingTs, status: RecognitionSession.Status)

    suspend fun clearRecognitionResults()

    suspend fun clearRecognitionSession()
}
