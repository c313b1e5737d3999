/*
 * Stores and reads recognition history through the database's history DAO, converting rows to and
 * from Recognition.Content with the shared Json mapper. Lookups by TrackingTs first turn it into a
 * key with toKey. Reads are one-shot suspend calls or Flows that re-map each emission, and writes
 * either add one recognition or replace the whole history.
 */
package org.belrelix.wtplant.app.data.datasources.local.history

import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.database.WTPlantDatabase

class RecognitionHistoryLocalDataSource(
    private val database: WTPlantDatabase,
    private val jsonMapper: Json
) : IRecognitionHistoryLocalDataSource {

    override suspend fun clearRecognitions() {
        database.historyRecognitionDao().clearRecognitions()
    }

    override suspend fun getRecognitionByTrackingTs(trackingTs: TrackingTs): Recognition.Content {
        val id = trackingTs.toKey()
        return database.historyRecognitionDao().getRecognitionByTrackingId(id).toDomain(jsonMapper)
    }

    override fun getRecognitionByTrackingTsUpdates(trackingTs: TrackingTs): Flow<Recognition.Content> {
        val id = trackingTs.toKey()
        // Null emissions are dropped, so collectors get nothing while no row exists for this key.
        return database.historyRecognitionDao().getRecognitionByTrackingIdFlow(id).filterNotNull().map {
            it.toDomain(jsonMapper)
        }
    }

    override suspend fun getRecognitionsHistoryServerObjectIds(): List<String> {
        return database.historyRecognitionDao().getRecognitionsFirstServerObjectIds()
    }

    override fun getRecognitionsUpdates(): Flow<List<Recognition.Content>> {
        return database.historyRecognitionDao().getRecognitionsUpdates().map {
            it.toDomain(jsonMapper)
        }
    }

    override suspend fun insertRecognition(recognition: Recognition.Content) {
        database.historyRecognitionDao().insertRecognition(recognition.toData(jsonMapper))
    }

    override suspend fun rewriteRecognitions(recognitions: List<Recognition.Content>) {
        // Clearing and inserting share one transaction block, so the old history is removed and
        // the new list written together; an empty list leaves the history empty.
        database.runInTransaction {
            database.historyRecognitionDao().clearRecognitions()
            database.historyRecognitionDao().insertRecognitions(
                recognitions.map {
                    it.toData(jsonMapper)
                }
            )
        }
    }

}
