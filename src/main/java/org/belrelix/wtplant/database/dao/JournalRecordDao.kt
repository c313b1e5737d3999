/*
 * Declares Room access to journal records. It offers two Flows of one favorite's records, newest
 * first, either all of them or capped at a count. It also has lookups by id and by a timestamp
 * window, queries for the photo image ids that records point at, and deletes for one record, for
 * one favorite's records, or for every record.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.JournalRecordDb

@Dao
abstract class JournalRecordDao {

    /**
     * With REPLACE, a record whose key matches a stored one replaces it, and the call returns the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(record: JournalRecordDb): Long

    /**
     * The Flow emits a new list whenever the JournalRecordDb table changes.
     */
    @Query("SELECT * FROM JournalRecordDb WHERE favoriteId = :favoriteId ORDER BY timestamp DESC")
    abstract fun getAllRecordsForFavoriteFlow(favoriteId: Long): Flow<List<JournalRecordDb>>

    /**
     * top caps the list: with top 3, only the three latest records are emitted.
     */
    @Query("SELECT * FROM JournalRecordDb WHERE favoriteId = :favoriteId ORDER BY timestamp DESC LIMIT :top")
    abstract fun getTopRecordsForFavoriteFlow(favoriteId: Long, top: Int): Flow<List<JournalRecordDb>>

    @Query("SELECT * FROM JournalRecordDb WHERE id == :id")
    abstract suspend fun getById(id: Long): JournalRecordDb?

    @Query("SELECT photoImageId FROM JournalRecordDb WHERE photoImageId IS NOT NULL")
    abstract suspend fun getAllPhotoIds(): List<Long>

    @Query("SELECT photoImageId FROM JournalRecordDb WHERE favoriteId = :favoriteId AND photoImageId IS NOT NULL")
    abstract suspend fun getPhotoIdsForFavorite(favoriteId: Long): List<Long>

    /**
     * The window is half-open. With from 100 and to 200, a record at 100 is included and one at
     * 200 is not, so adjacent windows never share a record.
     */
    @Query("SELECT * FROM JournalRecordDb WHERE favoriteId = :favoriteId AND timestamp >= :timestampFrom AND timestamp < :timestampTo")
    abstract suspend fun getAllRecordsForDate(
        favoriteId: Long,
        timestampFrom: Long,
        timestampTo: Long,
    ): List<JournalRecordDb>

    @Query("DELETE FROM JournalRecordDb WHERE id = :id")
    abstract suspend fun delete(id: Long)

    @Query("DELETE FROM JournalRecordDb")
    abstract suspend fun deleteAll()

    /**
     * Removes only the given favorite's records; photo images they referenced stay in Images.
     */
    @Query("DELETE FROM JournalRecordDb WHERE favoriteId = :favoriteId")
    abstract suspend fun deleteAllForFavorite(favoriteId: Long)
}
