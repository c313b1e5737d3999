/*
 * Keeps search history in the local database and hands it out as domain SearchItem values, either
 * read once or as flows that map each emitted list. Saving removes any row with the same server
 * id, trims a full table and inserts the item stamped with the current time. The top list lives in
 * its own table and is replaced as a whole.
 */
package org.belrelix.wtplant.app.data.datasources.local.search

import android.icu.util.Calendar
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.database.WTPlantDatabase

class SearchLocalDataSource(
    private val database: WTPlantDatabase
) : ISearchLocalDataSource {

    override fun searchItemsUpdates() = database.searchHistoryDao().allUpdates().map { data ->
        data.map { it.toDomain() }
    }

    override suspend fun searchItems() = database.searchHistoryDao().getAll().map { it.toDomain() }

    override suspend fun saveSearchItem(item: SearchItem) {
        // Removing the old copy first moves a repeated search instead of duplicating it, and keeps
        // it out of the size count below.
        database.searchHistoryDao().deleteByServerId(item.serverObjectId)
        val tableSize = database.searchHistoryDao().getTableSize()
        // Trim the history so the new item fits within the limit
        if (tableSize >= MAX_TABLE_SIZE) {
            // With 10 rows stored, 9 are kept, so the insert brings the table back to 10.
            database.searchHistoryDao().leaveRightCapacity(MAX_TABLE_SIZE - 1)
        }
        val timestamp = Calendar.getInstance().timeInMillis
        database.searchHistoryDao().insert(item.toHistoryData(timestamp))
    }

    override suspend fun deleteSearchItem(item: SearchItem) {
        database.searchHistoryDao().deleteByServerId(item.serverObjectId)
    }

    override fun searchItemsTopUpdates() = database.searchTopHistoryDao().allUpdates().map { data ->
        data.map { it.toDomain() }
    }

    override suspend fun insertSearchItemsTop(list: List<SearchItem>) {
        // Clearing first makes the stored top list exactly the given list; an empty list leaves
        // the table empty.
        database.searchTopHistoryDao().deleteAll()
        database.searchTopHistoryDao().insertAll(list.toTopData())
    }

    private companion object {
        const val MAX_TABLE_SIZE = 10
    }
}
