package org.belrelix.wtplant.app.data.datasources.local.journal

import java.util.Calendar

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.data.model.journal.JournalRecord

/**
 * Journal record storage keyed by record id and grouped by favorite id.
 */
interface IJournalRecordsLocalDataSource {
    
    /**
     * Returns the Long result of the DAO insert for the stored record.
     */
    suspend fun addRecord(record: JournalRecord): Long
    
    suspend fun delete(id: Long)
    
    /**
     * Removes only the given favorite's records; deleteAll clears records of every favorite.
     */
    suspend fun deleteAllForFavorite(favoriteId: Long)
    
    suspend fun deleteAll()
    
    /** Returns all photos ids. */
    suspend fun getAllPhotoIds(): List<Long>
    
    /** Returns all records for the day of the given date */
    suspend fun getAllRecordsForDate(favoriteId: Long, date: Calendar): List<JournalRecord>
    
    /** Returns all records for favorite */
    fun getAllRecordsForFavoriteFlow(favoriteId: Long): Flow<List<JournalRecord>>
    
    /** Returns top records for favorite */
    fun getTopRecordsForFavoriteFlow(favoriteId: Long, top: Int): Flow<List<JournalRecord>>
    
    /** Returns record by its id */
    suspend fun getById(id: Long): JournalRecord?
    
    /** Returns all photos ids for favorite */
    suspend fun getPhotoIdsForFavorite(favoriteId: Long): List<Long>
    
}
