/*
 * Declares journal operations for one favorite: adding a typed record, deleting a record by id,
 * observing records as flows, and fetching photo data once.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.data.model.journal.JournalRecordData
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType

interface IJournalRecordsInteractor {
    suspend fun addRecord(recordType: JournalRecordType, favoriteId: Long)
    suspend fun deleteRecord(id: Long)
    fun getAllRecordsForFavoriteFlow(favoriteId: Long): Flow<List<JournalRecord>>
    /**
     * This is the same observation as the call above, narrowed by top and still updating as a
     * flow.
     */
    fun getTopRecordsForFavoriteFlow(favoriteId: Long, top: Int): Flow<List<JournalRecord>>
    /**
     * Returns a one-shot list rather than a flow, with elements typed as
     * JournalRecordData.HasPhotoData.
     */
    suspend fun getPhotosForFavorite(favoriteId: Long): List<JournalRecordData.HasPhotoData>
}
