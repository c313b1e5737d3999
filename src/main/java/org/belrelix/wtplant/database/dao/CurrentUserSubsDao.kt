/*
 * Declares the Room queries for UserSubscription rows: upsert a list, read all rows once or as a
 * Flow, and delete rows by id.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.UserSubscriptionDb

@Dao
abstract class CurrentUserSubsDao {
    @Upsert
    abstract suspend fun upsertAll(subs: List<UserSubscriptionDb>)

    @Query("SELECT * FROM UserSubscription")
    abstract suspend fun getUserSubs(): List<UserSubscriptionDb>

    @Query("SELECT * FROM UserSubscription")
    abstract fun getUserSubsFlow(): Flow<List<UserSubscriptionDb>>

    /**
     * An id with no matching row is simply skipped.
     */
    @Query("DELETE FROM UserSubscription WHERE id IN (:ids)")
    abstract suspend fun deleteByIds(ids: List<String>)
}
