/*
 * Room DAO for two tables, analytic user events and analytic user properties. Events are inserted
 * with replace on conflict, read back while sent is 0, flagged sent in bulk and cleared.
 * Properties are keyed by an integer type and are fetched, removed or listed by update timestamp.
 * Only allNotSentUserEvents is suspend; by default Room rejects the blocking calls on the main
 * thread.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import org.belrelix.wtplant.database.model.AnalyticUserEventDb
import org.belrelix.wtplant.database.model.AnalyticUserPropertyDb

@Dao
abstract class AnalyticEventDao {
    /** Events */

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = AnalyticUserEventDb::class)
    abstract fun insertUserEvent(userEvent: AnalyticUserEventDb)

    @Update(entity = AnalyticUserEventDb::class)
    abstract fun updateUserEvent(userEvent: AnalyticUserEventDb)

    /**
     * Room stores Boolean as INTEGER, so 0 means not sent.
     */
    @Query("SELECT * FROM analytic_user_events WHERE sent = 0")
    abstract suspend fun allNotSentUserEvents(): List<AnalyticUserEventDb>

    /**
     * Needs an exact created_at match in milliseconds; returns null when no row matches.
     */
    @Query("SELECT * FROM analytic_user_events WHERE type = :type AND created_at = :updateMillis LIMIT 1")
    abstract fun findUserEvent(type: Int, updateMillis: Long): AnalyticUserEventDb?

    @Query("UPDATE analytic_user_events SET sent = :sent")
    abstract fun updateSentStateForUserEvents(sent: Boolean)

    @Query("DELETE FROM analytic_user_events")
    abstract fun clearUserEvents()

    /**
     * BETWEEN includes both ends, e.g. 1000..2000 returns rows created at 1000 and at 2000.
     */
    @Query("SELECT * FROM analytic_user_events WHERE created_at BETWEEN :startMillis AND :endMillis AND type = :type")
    abstract fun getEventsCreatedBetweenDates(type: Int, startMillis: Long, endMillis: Long): List<AnalyticUserEventDb>

    /** User properties */

    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = AnalyticUserPropertyDb::class)
    abstract fun insertUserProperty(property: AnalyticUserPropertyDb)

    @Update(entity = AnalyticUserPropertyDb::class)
    abstract fun updateUserProperty(property: AnalyticUserPropertyDb)

    /**
     * LIMIT 1 returns only one row even if several share the type; returns null when none exists.
     */
    @Query("SELECT * FROM analytic_user_properties WHERE property = :propertyType LIMIT 1")
    abstract fun getPropertyByType(propertyType: Int): AnalyticUserPropertyDb?

    @Query("DELETE FROM analytic_user_properties WHERE property = :propertyType")
    abstract fun removePropertyByType(propertyType: Int)

    @Query("DELETE FROM analytic_user_properties")
    abstract fun clearUserProperties()

    /**
     * Returns rows whose update_timestamp is at or before the argument, e.g. 500 returns rows
     * stamped 400 and 500 but not 600.
     */
    @Query("SELECT * FROM analytic_user_properties WHERE :timestamp >= update_timestamp")
    abstract fun allUserPropertiesAfter(timestamp: Long): List<AnalyticUserPropertyDb>
}
