/*
 * Holds the current user row in tbl_current_user: upsert writes it, currentUserUpdates observes
 * it, getCurrentUser reads it once and delete clears it.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.CurrentUserDb

@Dao
abstract class CurrentUserDao {

    /**
     * Emits the stored user, or null when there is none, and again on each change.
     */
    @Transaction
    @Query("SELECT * FROM tbl_current_user")
    abstract fun currentUserUpdates(): Flow<CurrentUserDb?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(data: CurrentUserDb)

    /**
     * Has no LIMIT, so if the table holds several rows Room returns the first one it reads, and it
     * returns null when the table is empty.
     */
    @Query("SELECT * FROM tbl_current_user")
    abstract suspend fun getCurrentUser(): CurrentUserDb?

    @Query("DELETE FROM tbl_current_user")
    abstract suspend fun delete()
}
