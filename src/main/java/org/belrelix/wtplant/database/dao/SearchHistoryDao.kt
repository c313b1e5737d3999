/*
 * Keeps the plant search history in searchhistorydb, ordered by search_date, and deletes entries
 * by plant_id. leaveRightCapacity deletes every row whose plant_id is not among the newest
 * capacity rows: with capacity 3 over 5 rows, the 2 oldest go, and capacity 0 empties the table.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.SearchHistoryItemDb
import org.belrelix.wtplant.database.model.SearchHistoryItemDbView

@Dao
abstract class SearchHistoryDao {

    @Query("select * from searchhistorydb")
    abstract suspend fun getAll(): List<SearchHistoryItemDb>

    @Query("select count(*) from searchhistorydb")
    abstract suspend fun getTableSize(): Int

    // Keeps only the `capacity` most recently searched entries
    @Query("delete from searchhistorydb where plant_id not in (select plant_id from searchhistorydb order by search_date desc limit :capacity)")
    abstract suspend fun leaveRightCapacity(capacity: Int)

    /**
     * Emits the history rows with their cached dynamic data, and again whenever the history
     * changes.
     */
    @Query("SELECT last_insert_rowid() FROM searchhistorydb")
    abstract fun allUpdates(): Flow<List<SearchHistoryItemDbView>>

    @Insert
    abstract suspend fun insert(item: SearchHistoryItemDb): Long

    @Query("delete from searchhistorydb where plant_id = :serverId")
    abstract suspend fun deleteByServerId(serverId: String)

    @Transaction
    @Query("delete from searchhistorydb")
    abstract suspend fun deleteAll()
}
