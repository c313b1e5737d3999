/*
 * Room DAO for the SearchRecent table with an observable read, a one-shot read, inserts and
 * deletes.
 */
package org.belrelix.wtplant.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.belrelix.wtplant.database.model.SearchRecent

@Dao
abstract class SearchRecentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: SearchRecent): Long

    /**
     * The LiveData is re-queried by Room whenever the table changes, while getAll returns a single
     * blocking snapshot.
     */
    @Query("SELECT * FROM " + SearchRecent.TABLE_NAME)
    abstract fun loadAll(): LiveData<List<SearchRecent>>

    @Query("SELECT * FROM " + SearchRecent.TABLE_NAME)
    abstract fun getAll(): List<SearchRecent>

    /**
     * Removes every row with that serverId; no match deletes nothing.
     */
    @Query("DELETE FROM " + SearchRecent.TABLE_NAME + " WHERE serverId = :serverId")
    abstract fun deleteByServerId(serverId: String)

    @Query("DELETE FROM " + SearchRecent.TABLE_NAME)
    abstract fun deleteAll()
}
