/*
 * Room DAO for recognition history. It writes and clears HistoryRecognitionDb rows. It reads
 * HistoryRecognitionDbView rows through VIEW_WITH_DYNAMIC_DATA, which attaches each recognition's
 * cached DynamicDataDb. Reads are available once, as a Flow of one row by tracking id, or as a
 * Flow of all rows.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.HistoryRecognitionDb
import org.belrelix.wtplant.database.model.HistoryRecognitionDbView

/**
 * Recognition history. clearRecognitions and insertRecognitions block, so that a caller can run
 * them together in runInTransaction.
 */
@Dao
abstract class HistoryRecognitionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRecognition(recognition: HistoryRecognitionDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRecognitions(recognitions: List<HistoryRecognitionDb>)

    @Query("DELETE FROM HistoryRecognitionDb")
    abstract fun clearRecognitions()

    /**
     * The return type is non-null, so a missing tracking id fails instead of returning null.
     */
    @Query("$VIEW_WITH_DYNAMIC_DATA WHERE trackingId = :trackingId")
    abstract suspend fun getRecognitionByTrackingId(trackingId: String): HistoryRecognitionDbView

    /**
     * Emits null while no row has this tracking id, and emits again when the underlying data
     * changes.
     */
    @Query("$VIEW_WITH_DYNAMIC_DATA WHERE trackingId = :trackingId")
    abstract fun getRecognitionByTrackingIdFlow(trackingId: String): Flow<HistoryRecognitionDbView?>

    @Query(VIEW_WITH_DYNAMIC_DATA)
    abstract fun getRecognitionsUpdates(): Flow<List<HistoryRecognitionDbView>>

    /**
     * Returns one id per recognition, so duplicates appear when recognitions share a first result.
     */
    @Query("SELECT firstElementServerObjectId FROM HistoryRecognitionDb")
    abstract suspend fun getRecognitionsFirstServerObjectIds(): List<String>

    companion object {
        // The LEFT JOIN keeps recognitions that have no DynamicDataDb row; for them the joined
        // columns are NULL.
        const val VIEW_WITH_DYNAMIC_DATA = "SELECT * FROM HistoryRecognitionDbView " +
            "LEFT JOIN DynamicDataDb ON HistoryRecognitionDbView.firstElementServerObjectId = DynamicDataDb.serverObjectId"
    }
}
