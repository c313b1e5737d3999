/*
 * Declares the Room queries for HTML banner rows: an insert that replaces a row on key conflict, a
 * read of every banner, and a lookup of one banner by its type.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.belrelix.wtplant.database.model.HtmlBannerDb

@Dao
abstract class HtmlBannersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(banner: HtmlBannerDb)

    @Query("SELECT * FROM HtmlBannerDb")
    abstract suspend fun getAll(): List<HtmlBannerDb>

    @Query("SELECT * FROM HtmlBannerDb WHERE type = :type LIMIT 1")
    abstract suspend fun getByType(type: String): HtmlBannerDb?
}
