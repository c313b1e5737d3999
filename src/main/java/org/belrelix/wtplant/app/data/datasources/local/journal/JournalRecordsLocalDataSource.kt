package org.belrelix.wtplant.app.data.datasources.local.journal

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.database.WTPlantDatabase

/**
 * @param database Data source
 */
class JournalRecordsLocalDataSource(
    private val database: WTPlantDatabase,
) : IJournalRecordsLocalDataSource {
    
    // region addRecord ---
    override suspend fun addRecord(record: JournalRecord): Long =
        database.journalRecordDao().insert(record.toData())
    // endregion ---
    
    // region delete ---
    override suspend fun delete(id: Long) {
        database.journalRecordDao().delete(id)
    }
    
    override suspend fun deleteAll() {
        database.journalRecordDao().deleteAll()
    }
    
    /**
     * Clears one favorite's records in a single DAO call, leaving records of other favorites in
     * place.
     */
    override suspend fun deleteAllForFavorite(favoriteId: Long) {
        database.journalRecordDao().deleteAllForFavorite(favoriteId)
    }
    // endregion ---
    
    // region getAllPhotoIds ---
    override suspend fun getAllPhotoIds(): List<Long> =
        database.journalRecordDao().getAllPhotoIds()
    // endregion ---
    
    // region getAllRecordsForDate ---
    override suspend fun getAllRecordsForDate(
        favoriteId: Long,
        date: Calendar
    ): List<JournalRecord> {
        // Copies the instant into a fresh Calendar so the caller's date is not changed, then
        // zeroes the time fields to get midnight of that day in the default time zone, which may
        // differ from date's own zone.
        val startTime = Calendar.getInstance()
            .also { it.timeInMillis = date.timeInMillis }
            .also {
                it.set(Calendar.HOUR_OF_DAY, 0)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        
        // Adding one DAY_OF_YEAR instead of 24 hours keeps the end at the next midnight across
        // daylight saving shifts, e.g. 23 hours later on a short day, and across year ends.
        val endTime = Calendar.getInstance()
            .also { it.timeInMillis = startTime }
            .also { it.add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis
        
        // Queries the DAO with those bounds for this favorite and converts each row to the domain
        // model.
        return database
            .journalRecordDao()
            .getAllRecordsForDate(favoriteId, startTime, endTime)
            .map { it.toDomain() }
    }
    // endregion ---
    
    // region getAllRecordsForFavoriteFlow ---
    override fun getAllRecordsForFavoriteFlow(favoriteId: Long): Flow<List<JournalRecord>> =
        database
            .journalRecordDao()
            .getAllRecordsForFavoriteFlow(favoriteId)
            .map { list -> list.map { it.toDomain() } }
    // endregion ---
    
    // region getTopRecordsForFavoriteFlow ---
    override fun getTopRecordsForFavoriteFlow(
        favoriteId: Long,
        top: Int,
    ): Flow<List<JournalRecord>> =
        database.journalRecordDao().getTopRecordsForFavoriteFlow(favoriteId, top)
            .map { list -> list.map { it.toDomain() } }
    // endregion ---
    
    // region getById ---
    override suspend fun getById(id: Long): JournalRecord? =
        database.journalRecordDao().getById(id)?.let { it.toDomain() }
    // endregion ---
    
    // region getPhotoIdsForFavorite ---
    override suspend fun getPhotoIdsForFavorite(favoriteId: Long): List<Long> =
        database.journalRecordDao().getPhotoIdsForFavorite(favoriteId)
    // endregion ---
    
}
