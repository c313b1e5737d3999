/*
 * Declares storage for recognition history. It offers Flow streams for all recognitions or for
 * one, plus one-shot reads. Writes insert one entry, rewrite the stored list from a given one, or
 * clear it.
 */
package org.belrelix.wtplant.app.data.datasources.local.history

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs

interface IRecognitionHistoryLocalDataSource {

    fun getRecognitionsUpdates(): Flow<List<Recognition.Content>>

    suspend fun getRecognitionsHistoryServerObjectIds(): List<String>

    fun getRecognitionByTrackingTsUpdates(
        trackingTs: TrackingTs,
    ): Flow<Recognition.Content?>

    /**
     * Unlike getRecognitionByTrackingTsUpdates, whose Flow may emit null, this returns a non-null
     * Content.
     */
    suspend fun getRecognitionByTrackingTs(trackingTs: TrackingTs): Recognition.Content

    suspend fun rewriteRecognitions(recognitions: List<Recognition.Content>)

    suspend fun clearRecognitions()

    suspend fun insertRecognition(recognition: Recognition.Content)
}
