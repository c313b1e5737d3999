/*
 * Room DAO for the BadFeedItems table, offering blocking insert, update, full read and full
 * delete.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import org.belrelix.wtplant.database.model.BadFeedItem

@Dao
abstract class BadFeedItemDao {
    /**
     * With REPLACE, inserting an item whose id already exists overwrites that row; id 0 lets Room
     * generate one, and the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: BadFeedItem): Long

    @Update(entity = BadFeedItem::class)
    abstract fun update(item: BadFeedItem)

    @Query("SELECT * FROM ${BadFeedItem.TABLE_NAME}")
    abstract fun getAll(): List<BadFeedItem>

    @Query("DELETE FROM ${BadFeedItem.TABLE_NAME}")
    abstract fun deleteAll()
}
