package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.SearchHistoryItemDb

/**
 * Entries are keyed by plant_id, and capacity is enforced by leaveRightCapacity rather than on
 * insert.
 */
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
     * Serves only as a change signal: the query re-runs whenever searchhistorydb changes, and the
     * emitted value carries nothing.
     */
    @Query("SELECT last_insert_rowid() FROM searchhistorydb")
    abstract fun allUpdates(): Flow<Unit>

    @Insert
    abstract suspend fun insert(item: SearchHistoryItemDb): Long

    @Query("delete from searchhistorydb where plant_id = :serverId")
    abstract suspend fun deleteByServerId(serverId: String)

    @Transaction
    @Query("delete from searchhistorydb")
    abstract suspend fun deleteAll()
}
