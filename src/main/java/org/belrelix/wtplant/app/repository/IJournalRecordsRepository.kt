/*
 * Declares storage of the journal records kept for a favorite plant: adding a record of a given
 * type, deleting by record, by id or all for one favorite, reading them as flows or for one date,
 * and collecting their photo data.
 */
package org.belrelix.wtplant.app.repository

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType

interface IJournalRecordsRepository {
    /**
     * favoriteLocalId may be null; the record that was added is returned to the caller.
     */
    suspend fun addRecord(recordType: JournalRecordType, favoriteId: Long, favoriteLocalId: String?): JournalRecord
    suspend fun delete(record: JournalRecord)
    suspend fun deleteById(id: Long)
    suspend fun deleteAllForFavorite(favoriteId: Long)
    fun getAllRecordsForFavoriteFlow(favoriteId: Long): Flow<List<JournalRecord>>
    /**
     * top caps how many of the favorite's records the flow lists.
     */
    fun getTopRecordsForFavoriteFlow(favoriteId: Long, top: Int): Flow<List<JournalRecord>>
    suspend fun getAllRecordsForDate(favoriteId: Long, date: Calendar): List<JournalRecord>
    suspend fun getById(id: Long): JournalRecord?
    suspend fun clearJournals()
    suspend fun getPhotosForFavorite(favoriteId: Long): List<JournalRecordData.HasPhotoData>
}
