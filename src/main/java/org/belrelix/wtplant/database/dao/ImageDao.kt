package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.belrelix.wtplant.database.model.CaptureCropRegion
import org.belrelix.wtplant.database.model.ImageDb

@Dao
abstract class ImageDao {

    @Insert
    abstract suspend fun insert(image: ImageDb): Long

    @Query("SELECT * FROM Images")
    abstract suspend fun getAll(): List<ImageDb>

    @Query("SELECT * FROM Images WHERE id = :id")
    abstract suspend fun getById(id: Long): ImageDb?

    @Query("SELECT * FROM Images WHERE id IN (:ids)")
    abstract suspend fun getByIds(ids: LongArray): List<ImageDb>

    /**
     * Returns the number of deleted rows. A favorite or journal record that still points at the
     * image makes the delete fail on its foreign key.
     */
    @Query("DELETE FROM Images WHERE id = :id")
    abstract suspend fun delete(id: Long): Int

    @Query("UPDATE Images SET cropRegion = :cropRegion WHERE id = :id")
    abstract suspend fun setCropRegion(id: Long, cropRegion: CaptureCropRegion?)
}
