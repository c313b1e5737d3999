/*
 * Declares the Room queries for recognition sessions and their results, both keyed by trackingId.
 * A session row is inserted once, then its status, and optionally sharpness and brightness, is
 * rewritten in place. Result rows are inserted as a batch and observed as a Flow for the same
 * trackingId.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.RecognitionResultDb
import org.belrelix.wtplant.database.model.RecognitionSession

@Dao
abstract class RecognitionDao {

    @Insert
    abstract suspend fun insertRecognitionSession(session: RecognitionSession)

    /**
     * Emits null until a session with this trackingId exists, and emits again whenever the
     * RecognitionSession table changes.
     */
    @Query("SELECT * FROM RecognitionSession WHERE trackingId = :trackingId LIMIT 1")
    abstract fun loadRecognitionSession(trackingId: String): Flow<RecognitionSession?>

    /**
     * Writes all three columns together, so passing null for sharpness or brightness clears a
     * stored value; the status-only update below leaves them as they are.
     */
    @Query("UPDATE RecognitionSession SET status = :status, sharpness = :sharpness, brightness = :brightness WHERE trackingId = :trackingId")
    abstract suspend fun updateRecognitionSessionById(
        trackingId: String,
        status: RecognitionSession.Status,
        sharpness: Double?,
        brightness: Double?,
    )

    @Query("UPDATE RecognitionSession SET status = :status WHERE trackingId = :trackingId")
    abstract suspend fun updateRecognitionSessionStatusById(trackingId: String, status: RecognitionSession.Status)

    /**
     * A result whose key already exists replaces the old row; the returned row ids follow the
     * order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRecognitionResults(recognitionResultData: List<RecognitionResultDb>): List<Long>

    @Query("SELECT * FROM RecognitionResultDb WHERE trackingId = :trackingId")
    abstract fun loadRecognitionResultByTrackingId(trackingId: String): Flow<List<RecognitionResultDb>>

    @Query("DELETE FROM RecognitionResultDb")
    abstract suspend fun clearRecognitionResults()

    @Query("DELETE FROM RecognitionSession")
    abstract suspend fun clearRecognitionSession()
}
